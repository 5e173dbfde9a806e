/*
 * String helpers for URLs built around one fixed scheme and one fixed prefix.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public class UrlUtils {

    public static final String SCHEME = StringDecoder.decode("");

    public static final String PREFIX = StringDecoder.decode("");

    /**
     * 增加前缀
     */
    public static String addPrefix(String url) {
        // Null or empty input gives null rather than the prefix alone.
        if (url == null || TextUtils.isEmpty(url)) return null;
        return PREFIX + url;
    }

    public static String addOtherPrefix(String url) {
        if (url == null || TextUtils.isEmpty(url)) return null;
        return StringDecoder.decode("") + url;
    }

    /**
     * 是否为以PREFIX 开头的URL
     */
    public static boolean hasPrefix(String url) {
        if (url != null) {
            return url.startsWith(PREFIX);
        }
        return false;
    }

    /**
     * Uri.parse does not accept null, so url must be non-null here. A URL without a scheme gives
     * false.
     */
    public static boolean hasScheme(String url) {
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && scheme.equals(SCHEME);
    }

    public static String getHost2(String url) {
        Uri u = Uri.parse(url);
        return u.getHost();
    }

    /**
     * 如果是以PREFIX开头的url，返回去掉前缀后的url, 否则返回null
     */
    public static String removePrefix(String url) {
        // A URL equal to PREFIX gives an empty string, unlike the null returned when the prefix is
        // missing.
        if (url == null) return null;
        if (!url.startsWith(PREFIX)) return null;
        return url.substring(PREFIX.length(), url.length());
    }
}
