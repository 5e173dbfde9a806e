/** Stand-in for the Umeng union ad SDK's UMUnionSdk (not served by any registry): loads end in onFailure (no fill). */
package com.umeng.union;

import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushAdApi;

public class UMUnionSdk {
    public static void loadNativeBannerAd(UPushAdApi.AdLoadListener<UMNativeAD> listener) {
        fail(UPushAdApi.AdType.BANNER, listener);
    }

    public static void loadFeedAd(UPushAdApi.AdLoadListener<UMNativeAD> listener) {
        fail(UPushAdApi.AdType.FEED, listener);
    }

    private static void fail(UPushAdApi.AdType type, UPushAdApi.AdLoadListener<UMNativeAD> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(type, "no fill"));
    }
}
