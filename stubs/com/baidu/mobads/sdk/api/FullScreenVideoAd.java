/** Stand-in for the Baidu ad SDK's FullScreenVideoAd (not served by any registry): loads end in onAdFailed (no fill). */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FullScreenVideoAd {
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no fill"));
    }

    /** Nothing was loaded, so nothing shows. */
    public void show() {
    }

    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason) {
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdLoaded();

        void onAdClick();

        void onAdFailed(String reason);

        void playCompletion();

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();

        void onAdSkip(float playScale);

        void onAdClose(float playScale);
    }
}
