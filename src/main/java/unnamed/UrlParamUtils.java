/*
 * Merges a map of query parameters into a URL. Keys already present with a non-empty value are
 * rewritten in place by a regular-expression replacement; the rest are collected and appended
 * through Uri.Builder in one final pass.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Url参数操作类
 */
public class UrlParamUtils {

    /**
     * 合并url的Query参数
     *
     * @param url 原始URL
     * @param queryParams 需要合并和替换的参数列表
     *
     * @return 合并后的URL
     */
    public static String mergeQueryParams(String url, Map<String, String> queryParams) {
        Uri uri = Uri.parse(url);

        Map<String, String> appendQueryParams = new HashMap<>();

        for(Map.Entry<String, String> entry : queryParams.entrySet()){

            String key = entry.getKey();
            // Looked up on the URI parsed before the loop, which is correct because replacements
            // change only values, never which keys are present.
            String queryValue = uri.getQueryParameter(key);

            // A key that exists with an empty value counts as absent, so it is appended and the
            // URL ends up with that key twice.
            if(TextUtils.isEmpty(queryValue)){
                appendQueryParams.put(key, entry.getValue());
            } else {
                url = replaceQueryParam(url, key, entry.getValue());
            }
        }

        if(appendQueryParams.size() > 0){
            // Reparsed because url may already hold the rewritten values from the loop above.
            uri = Uri.parse(url);

            Uri.Builder uriBuilder = uri.buildUpon();

            for(Map.Entry<String, String> entry : appendQueryParams.entrySet()){
                // Uri.Builder encodes the appended keys and values itself.
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }

            url = uriBuilder.toString();
        }

        return url;
    }

    /**
     * 替换用户设置的参数值
     *
     * @param url       原始url
     * @param paramName key
     * @param paramVal  value
     *
     * @return 设置了新参数的url
     */
    private static String replaceQueryParam(String url, String paramName, String paramVal) {
        // Empty input or name returns the URL unchanged.
        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(paramName)){
            return url;
        }

        String replaceReg = StringDecoder.decode("") + paramName + StringDecoder.decode("");

        // The new value is URI-encoded here because replaceAll inserts the text as is.
        String replaceWith = paramName + StringDecoder.decode("") + Uri.encode(paramVal);

        // quoteReplacement stops any "$" or backslash in the value from being read as group
        // references.
        return url.replaceAll(replaceReg, Matcher.quoteReplacement(replaceWith));
    }

}
