package com.obraren.sceneadsdk.base.utils.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

import java.util.UUID;

/**
 * 设备信息
 */
public final class Machine {

    private static final String PREF_FILE = "scenead_machine";
    private static final String KEY_DEVICE_ID = "device_id";

    private Machine() {
    }

    /** 系统 androidId；SDK 禁用 androidId 时返回空 */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        if (context == null) return "";
        if (SceneAdSdk.getParams() != null && SceneAdSdk.getParams().isDisableAndroidId()) {
            return getDeviceAndroidId(context);
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? getDeviceAndroidId(context) : id;
    }

    /** 本机持久的设备标识（无系统 androidId 时生成一次并保存） */
    public static String getDeviceAndroidId(Context context) {
        if (context == null) return "";
        SharePrefenceUtils prefs = new SharePrefenceUtils(context, PREF_FILE);
        String id = prefs.getString(KEY_DEVICE_ID);
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            prefs.putString(KEY_DEVICE_ID, id);
        }
        return id;
    }

    /** 无读取电话状态的权限时为空 */
    public static String getIMEI(Context context) {
        return "";
    }

    public static String getUserAgentHttp() {
        String ua = System.getProperty("http.agent");
        return ua == null ? "" : ua;
    }

    public static String getUserAgentWeb() {
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public static boolean isNetworkOK(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
