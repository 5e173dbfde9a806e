/** Stand-in for the Mintegral ad SDK's MBNativeAdvancedHandler (not served by any registry): loads end in onLoadFailed (no fill). */
package com.mbridge.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class MBNativeAdvancedHandler {
    private NativeAdvancedAdListener listener;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
    }

    public void setNativeViewSize(int width, int height) {
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
    }

    public void setPlayMuteState(int state) {
    }

    public void autoLoopPlay(int type) {
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLoadFailed(new MBridgeIds(), "no fill");
            }
        });
    }

    public String getRequestId() {
        return null;
    }

    public ViewGroup getAdViewGroup() {
        return null;
    }

    public boolean isReady() {
        return false;
    }

    public void release() {
        listener = null;
    }

    public void onResume() {
    }
}
