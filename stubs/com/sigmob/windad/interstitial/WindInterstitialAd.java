/** Stand-in for the Sigmob ad SDK's WindInterstitialAd (not served by any registry): loads end in onInterstitialAdLoadError (no fill). */
package com.sigmob.windad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindInterstitialAd {
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;

    public WindInterstitialAd(Activity activity, WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoadError(new WindAdError(-1, "no fill"), request.getPlacementId());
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
