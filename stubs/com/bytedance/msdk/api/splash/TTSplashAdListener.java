/** Stand-in for the GroMore (CSJ mediation) ad SDK's TTSplashAdListener (not served by any registry). */
package com.bytedance.msdk.api.splash;

public interface TTSplashAdListener {
    void onAdShow();

    void onAdSkip();

    void onAdDismiss();

    void onAdClicked();
}
