/** Stand-in for the Sigmob ad SDK's WindRewardedVideoAd (not served by any registry): loads end in onVideoAdLoadError (no fill). */
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindRewardedVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardedVideoAdListener listener;

    public WindRewardedVideoAd(Activity activity, WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onVideoAdLoadError(new WindAdError(-1, "no fill"), request.getPlacementId());
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing was loaded, so nothing shows. */
    public void show(Activity activity, HashMap<String, String> options) {
    }
}
