/** Stand-in for the Mintegral ad SDK's MBNewInterstitialHandler (not served by any registry): loads end in onResourceLoadFail (no fill). */
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.MBridgeIds;

public class MBNewInterstitialHandler {
    private NewInterstitialListener listener;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
    }

    public void playVideoMute(int mute) {
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onResourceLoadFail(new MBridgeIds(), "no fill");
            }
        });
    }

    public String getRequestId() {
        return null;
    }

    /** Nothing was loaded, so nothing shows. */
    public void show() {
    }
}
