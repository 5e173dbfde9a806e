package com.obraren.sceneadsdk.support.functions.widget;

import android.content.Context;

import unnamed.WidgetLoader;

/**
 * SDK 桌面小部件入口：保存应用提供的加载器，供 NewAppWidget 刷新时使用
 */
public final class WidgetApi {
    private static WidgetLoader loader;

    private WidgetApi() {
    }

    public static void prepare(Context context, WidgetLoader widgetLoader) {
        loader = widgetLoader;
    }

    static WidgetLoader getLoader() {
        return loader;
    }
}
