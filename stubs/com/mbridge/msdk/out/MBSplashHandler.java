/** Stand-in for the Mintegral ad SDK's MBSplashHandler (not served by any registry): preloads end in onLoadFailed (no fill). */
package com.mbridge.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class MBSplashHandler {
    private MBSplashLoadListener loadListener;

    public MBSplashHandler(Activity activity, String placementId, String unitId, boolean canSkip, int countdown) {
    }

    public void setLoadTimeOut(long seconds) {
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
    }

    public void preLoad() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadListener != null) {
                loadListener.onLoadFailed(new MBridgeIds(), "no fill", -1);
            }
        });
    }

    public void preLoadByToken(String token) {
        preLoad();
    }

    /** Nothing was loaded, so nothing shows. */
    public void show(ViewGroup container) {
    }

    /** Nothing was loaded, so nothing shows. */
    public void show(ViewGroup container, String token) {
    }

    public String getRequestId() {
        return null;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        loadListener = null;
    }
}
