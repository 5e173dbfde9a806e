/*
 * Offers a static check that two chars are equal, using ==.
 */
package unnamed;

/**
 * Note:char工具类
 */
public class CharUtils extends  ReservedPlaceholder {
    /**
     * Note:判断俩个字符是否相等。
     */
    public static final boolean isSameChar(char c1, char c2) {
        return c1 == c2;
    }
}
