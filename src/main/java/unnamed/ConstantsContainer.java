/*
 * Groups shared constants; the nested Keys interface holds a single decoded key.
 */
package unnamed;

/**
 * 常量容器
 */

public interface ConstantsContainer {

    interface Keys{
        String key = StringDecoder.decode("");
    }
}
