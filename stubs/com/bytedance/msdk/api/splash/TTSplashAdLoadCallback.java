/** Stand-in for the GroMore (CSJ mediation) ad SDK's TTSplashAdLoadCallback (not served by any registry). */
package com.bytedance.msdk.api.splash;

import com.bytedance.msdk.api.AdError;

public interface TTSplashAdLoadCallback {
    void onAdLoadTimeout();

    void onSplashAdLoadSuccess();

    void onSplashAdLoadFail(AdError error);
}
