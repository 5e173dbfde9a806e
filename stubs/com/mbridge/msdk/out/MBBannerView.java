/** Stand-in for the Mintegral ad SDK's MBBannerView (not served by any registry): an empty frame; loads end in onLoadFailed (no fill). */
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MBBannerView extends FrameLayout {
    private BannerAdListener listener;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
    }

    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLoadFailed(new MBridgeIds(), "no fill");
            }
        });
    }

    public void loadFromBid(String token) {
        load();
    }

    public String getRequestId() {
        return null;
    }

    public void release() {
        listener = null;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
