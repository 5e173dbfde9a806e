/** Stand-in for the Sigmob ad SDK's WindSplashAD (not served by any registry): loads end in onSplashAdFailToLoad (no fill). */
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;

    public WindSplashAD(Activity activity, WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSplashAdFailToLoad(new WindAdError(-1, "no fill"), request.getPlacementId()));
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing was loaded, so nothing shows. */
    public void showAd(ViewGroup container) {
    }
}
