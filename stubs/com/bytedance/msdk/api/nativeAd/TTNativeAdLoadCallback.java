/** Stand-in for the GroMore (CSJ mediation) ad SDK's TTNativeAdLoadCallback (not served by any registry). */
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

public interface TTNativeAdLoadCallback {
    void onAdLoaded(List<TTNativeAd> ads);

    void onAdLoadedFial(AdError error);
}
