/** Stand-in for the GroMore (CSJ mediation) ad SDK's TTBannerView (not served by any registry): loads end in onAdFailedToLoad (no fill). */
package com.bytedance.msdk.api.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;

public class TTBannerView {
    public TTBannerView(Context context, String adUnitId) {
    }

    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
    }

    public void loadAd(AdSlot slot, TTAdBannerLoadCallBack callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new AdError(20001, "no fill")));
    }

    public View getBannerView() {
        return null;
    }

    public void destroy() {
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return null;
    }
}
