/** Stand-in for the Pangle (CSJ) ad SDK's TTAdManager (not served by any registry): every load ends in onError (no fill). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {
    private static final int NO_FILL = 20001;
    private static final String NO_FILL_MSG = "no fill";

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener l) {
                post(() -> l.onError(NO_FILL, NO_FILL_MSG));
            }

            @Override
            public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener l) {
                post(() -> l.onError(NO_FILL, NO_FILL_MSG));
            }

            @Override
            public void loadFeedAd(AdSlot slot, FeedAdListener l) {
                post(() -> l.onError(NO_FILL, NO_FILL_MSG));
            }

            @Override
            public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener l) {
                post(() -> l.onError(NO_FILL, NO_FILL_MSG));
            }

            @Override
            public void loadSplashAd(AdSlot slot, SplashAdListener l, int timeout) {
                post(() -> l.onError(NO_FILL, NO_FILL_MSG));
            }
        };
    }

    /** No SDK, no bidding token. */
    public String getBiddingToken(AdSlot slot, boolean express, int adType) {
        return null;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
