/** Stand-in for the Pangle (CSJ) ad SDK's TTSplashAd (not served by any registry; never loaded). */
package com.bytedance.sdk.openadsdk;

import android.view.View;

import java.util.Map;

public interface TTSplashAd {
    Map<String, Object> getMediaExtraInfo();

    View getSplashView();

    void setSplashClickEyeListener(ISplashClickEyeListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    void setSplashInteractionListener(AdInteractionListener listener);

    void splashClickEyeAnimationFinish();

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
