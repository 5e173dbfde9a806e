package unnamed;

import android.text.TextUtils;

/**
 * Preconditions2 用到的字符串工具
 */
public class StringUtil {

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    public static boolean isNotEmpty(String string) {
        return !TextUtils.isEmpty(string);
    }
}
