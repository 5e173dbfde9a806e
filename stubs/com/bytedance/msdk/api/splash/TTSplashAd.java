/** Stand-in for the GroMore (CSJ mediation) ad SDK's TTSplashAd (not served by any registry): loads end in onSplashAdLoadFail (no fill). */
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTSplashAd {
    public TTSplashAd(Activity activity, String adUnitId) {
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
    }

    public void loadAd(AdSlot slot, TTSplashAdLoadCallback callback, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSplashAdLoadFail(new AdError(20001, "no fill")));
    }

    /** Nothing was loaded, so nothing shows. */
    public void showAd(ViewGroup container) {
    }

    public void destroy() {
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return null;
    }
}
