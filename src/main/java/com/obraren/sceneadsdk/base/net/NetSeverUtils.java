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
 * 服务器地址与公共请求头。服务器地址未随应用提供：所有主机都指向本机回环地址上的一个关闭端口，
 * 请求立即以 Volley 错误结束
 */
public final class NetSeverUtils {

    /** 本机回环（discard 端口，无服务监听） */
    private static final String LOCAL_HOST = "http://127.0.0.1:9/";

    private NetSeverUtils() {
    }

    public static String getBaseHost() {
        return LOCAL_HOST;
    }

    public static String getHost3() {
        return LOCAL_HOST;
    }

    public static String getHostCommerceNew() {
        return LOCAL_HOST;
    }

    public static String getHostSdkYingzhong() {
        return LOCAL_HOST;
    }

    /** host + 功能名 + 路径 */
    public static String getUrl(String host, String funName, String path) {
        StringBuilder sb = new StringBuilder(host == null ? LOCAL_HOST : host);
        append(sb, funName);
        append(sb, path);
        return sb.toString();
    }

    private static void append(StringBuilder sb, String part) {
        if (TextUtils.isEmpty(part)) return;
        if (sb.charAt(sb.length() - 1) != '/' && !part.startsWith("/")) sb.append('/');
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
