package com.obraren.sceneadsdk.csjcore;

import android.view.View;

import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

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
        ViewUtils.removeParent(view);
    }
}
