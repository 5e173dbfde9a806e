package com.lorvaria.base.utils;

import android.util.Log;

/** The app's log. */
public final class LogUtils {

    private static final String TAG = "Cleaner";

    private LogUtils() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logWithTag(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logDetail(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logd(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logi(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }
}
