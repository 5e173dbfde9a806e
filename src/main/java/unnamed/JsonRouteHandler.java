/*
 * Reads a route path and a nested config object from JSON. When the path matches one decoded
 * constant, it navigates through RouterFacade with three boolean extras and two string extras
 * taken from the config. Any exception, such as one from a missing config object, is caught,
 * printed and logged, so the caller never sees a failure.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 根据JSON数据进行页面路由
 */
public class JsonRouteHandler {
    private static final String logTag = StringDecoder.decode("");

    private static String fallbackText = StringDecoder.decode("");

    /**
     * 根据标志位，执行跳转页面的逻辑
     */
    public static void navigateFromJson(Context context, JSONObject jsonObject) {
        try {
            String path = jsonObject.optString(StringDecoder.decode(""));

            // An empty or missing path means no navigation at all.
            if (TextUtils.isEmpty(path)) {
                return;
            }

            final boolean integrateAdc;

            //获取到当前的额可配置项
            final JSONObject configInfo = jsonObject.optJSONObject(StringDecoder.decode(""));

            final String assetsFilePath = configInfo.optString(StringDecoder.decode(""));
            final String message = configInfo.optString(StringDecoder.decode(""));

            //组件内部启动
            if (path.equals(StringDecoder.decode(""))) {

                // The third boolean extra is true only when the config carries a non-empty
                // message.
                integrateAdc = !TextUtils.isEmpty(message);

                RouterFacade.getInstance().build(StringDecoder.decode(""))
                        .withBoolean(StringDecoder.decode(""), true)
                        .withBoolean(StringDecoder.decode(""),false)
                        .withBoolean(StringDecoder.decode(""), integrateAdc)
                        .withString(StringDecoder.decode(""), assetsFilePath)
                        .withString(StringDecoder.decode(""), message)
                        .navigation();
            }
        } catch (Exception e) {
            //异常打印
            e.printStackTrace();
            unnamed.DebugLog2.error(logTag, StringDecoder.decode("") + e.toString());
        }
    }
}
