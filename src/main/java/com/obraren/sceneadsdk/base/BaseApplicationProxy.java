package com.obraren.sceneadsdk.base;

import android.content.Context;

import unnamed.AppContextHolder;

/**
 * SDK 取宿主应用 Context 的入口
 */
public class BaseApplicationProxy {

    public static Context getContext() {
        return AppContextHolder.getAppContext();
    }
}
