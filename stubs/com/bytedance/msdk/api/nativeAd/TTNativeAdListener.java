/** Stand-in for the GroMore (CSJ mediation) ad SDK's TTNativeAdListener (not served by any registry). */
package com.bytedance.msdk.api.nativeAd;

public interface TTNativeAdListener {
    void onAdClick();

    void onAdShow();
}
