/** Stand-in for the GroMore (CSJ mediation) ad SDK's TTFullVideoAd (not served by any registry): loads end in onFullVideoLoadFail (no fill). */
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTFullVideoAd {
    public TTFullVideoAd(Activity activity, String adUnitId) {
    }

    public void loadFullAd(AdSlot slot, TTFullVideoAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFullVideoLoadFail(new AdError(20001, "no fill")));
    }

    /** Nothing was loaded, so nothing shows. */
    public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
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
