package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.widget.TextView;

/**
 * 插屏（互动）广告渲染器：带倒计时
 */
public interface IInteractionAdRender extends INativeAdRender {

    TextView getCountdownTV();

    void renderCountdownTime(int seconds);
}
