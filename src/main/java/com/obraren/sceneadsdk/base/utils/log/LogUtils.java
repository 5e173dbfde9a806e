package com.obraren.sceneadsdk.base.utils.log;

import android.text.TextUtils;
import android.util.Log;

/**
 * SDK 日志：仅在调试模式下输出
 */
public final class LogUtils {

    private static final String DEFAULT_TAG = "SceneAdSdk";

    private static volatile boolean logEnable;

    private LogUtils() {
    }

    public static boolean isLogEnable() {
        return logEnable;
    }

    /** 由 SDK 初始化时按调试模式设置 */
    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    private static String tag(String tag) {
        return TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
    }

    private static String text(String msg) {
        return msg == null ? "null" : msg;
    }

    public static void logi(String tag, String msg) {
        if (isLogEnable()) Log.i(tag(tag), text(msg));
    }

    public static void logi(String tag, String msg, boolean loading) {
        logi(tag, msg);
    }

    public static void logd(String tag, String msg) {
        if (isLogEnable()) Log.d(tag(tag), text(msg));
    }

    public static void logd(String tag, String msg, boolean loading) {
        logd(tag, msg);
    }

    public static void logv(String tag, String msg) {
        if (isLogEnable()) Log.v(tag(tag), text(msg));
    }

    public static void logv(String tag, String msg, boolean loading) {
        logv(tag, msg);
    }

    public static void logw(String tag, String msg) {
        if (isLogEnable()) Log.w(tag(tag), text(msg));
    }

    public static void logw(String tag, String msg, boolean loading) {
        logw(tag, msg);
    }

    public static void loge(String tag, String msg) {
        if (isLogEnable()) Log.e(tag(tag), text(msg));
    }

    public static void loge(String tag, String msg, boolean loading) {
        loge(tag, msg);
    }

    public static void loge(String tag, Throwable e) {
        if (isLogEnable()) Log.e(tag(tag), e == null ? "null" : e.getMessage(), e);
    }
}
