package com.obraren.sceneadsdk.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 视频广告播放时的浮动提示
 */
public final class VideoAdFloatController {

    private static volatile VideoAdFloatController sIns;

    private final Context context;
    private Toast tip;

    private VideoAdFloatController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VideoAdFloatController getIns(Context context) {
        if (sIns == null) {
            synchronized (VideoAdFloatController.class) {
                if (sIns == null) {
                    sIns = new VideoAdFloatController(context);
                }
            }
        }
        return sIns;
    }

    public void showTip(String text) {
        hideTip();
        if (!TextUtils.isEmpty(text)) {
            tip = Toast.makeText(context, text, Toast.LENGTH_LONG);
            tip.show();
        }
    }

    public void hideTip() {
        if (tip != null) {
            tip.cancel();
            tip = null;
        }
    }
}
