/** Stand-in for the GroMore (CSJ mediation) ad SDK's TTRewardAd (not served by any registry): loads end in onRewardVideoLoadFail (no fill). */
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTRewardAd {
    public TTRewardAd(Context context, String adUnitId) {
    }

    public void loadRewardAd(AdSlot slot, TTRewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onRewardVideoLoadFail(new AdError(20001, "no fill")));
    }

    /** Nothing was loaded, so nothing shows. */
    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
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
