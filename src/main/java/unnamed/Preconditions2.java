/*
 * Static argument checks that throw IllegalArgumentException when a reference is null, a string is
 * empty, or a condition is false.
 */
package unnamed;

public class Preconditions2 {

    //checkNotNull验证是否为空
    public static void checkNotNull(Object reference, String format, Object... args) {
        if (reference == null) {
            // The message is formatted only when the check fails.
            throw new IllegalArgumentException(StringUtil.format(format, args));
        }
    }

    //验证字符串是否为空
    public static void checkNotEmpty(String string, String errorMessage) {
        // Emptiness is decided by StringUtil.isNotEmpty.
        if (!StringUtil.isNotEmpty(string)) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    //传递进来的参数验证
    public static void checkArgument(boolean expression, String format) {
        if (!expression) {
            throw new IllegalArgumentException(format);
        }
    }

}
