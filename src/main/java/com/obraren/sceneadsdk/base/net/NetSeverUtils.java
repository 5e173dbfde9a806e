package com.obraren.sceneadsdk.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器地址与公共请求头。服务器地址取自 SDK 参数（SceneAdParams.getServerHost）；未设置时地址为空，
 * 请求以 Volley 错误结束
 */
public final class NetSeverUtils {

    private NetSeverUtils() {
    }

    private static String getServerHost() {
        SceneAdParams params = SceneAdSdk.getParams();
        String host = params != null ? params.getServerHost() : null;
        return host == null ? "" : host;
    }

    public static String getBaseHost() {
        return getServerHost();
    }

    public static String getHost3() {
        return getServerHost();
    }

    public static String getHostCommerceNew() {
        return getServerHost();
    }

    public static String getHostSdkYingzhong() {
        return getServerHost();
    }

    /** host + 功能名 + 路径 */
    public static String getUrl(String host, String funName, String path) {
        StringBuilder sb = new StringBuilder(host == null ? getServerHost() : host);
        append(sb, funName);
        append(sb, path);
        return sb.toString();
    }

    private static void append(StringBuilder sb, String part) {
        if (TextUtils.isEmpty(part)) return;
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) != '/' && !part.startsWith("/")) sb.append('/');
        sb.append(part);
    }

    public static String getAndroidId(Context context) {
        return Machine.getAndroidId(context);
    }

    /** 公共请求头 */
    public static JSONObject getPheadJson(Context context) {
        JSONObject json = new JSONObject();
        if (context == null) return json;
        try {
            SceneAdParams params = SceneAdSdk.getParams();
            json.put("prdid", params != null ? params.getPrdid() : "");
            json.put("deviceid", getAndroidId(context));
            json.put("pkg", context.getPackageName());
            json.put("version", AppUtils.getAppVersionName(context));
            json.put("versioncode", AppUtils.getAppVersionCode(context));
            json.put("channel", SceneAdSdk.getActivityChannel());
            json.put("sdkversion", SceneAdSdk.SDK_VERSION_CODE);
            json.put("timestamp", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        return json;
    }
}
