/** Stand-in for the GroMore (CSJ mediation) ad SDK's TTUnifiedNativeAd (not served by any registry): loads end in onAdLoadedFial (no fill). */
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTUnifiedNativeAd {
    public TTUnifiedNativeAd(Context context, String adUnitId) {
    }

    public void loadAd(AdSlot slot, TTNativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoadedFial(new AdError(20001, "no fill")));
    }
}
