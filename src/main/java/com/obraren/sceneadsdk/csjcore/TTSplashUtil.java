package com.obraren.sceneadsdk.csjcore;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import unnamed.ClickEyeManager;

/**
 * 穿山甲开屏工具
 */
public final class TTSplashUtil {

    private TTSplashUtil() {
    }

    /** 是否在展示开屏"点睛"小窗 */
    public static boolean isSupportSplashClickEye() {
        return ClickEyeManager.getInstance().isSupportSplashClickEye();
    }

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
