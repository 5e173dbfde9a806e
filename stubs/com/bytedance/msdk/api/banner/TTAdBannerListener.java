/** Stand-in for the GroMore (CSJ mediation) ad SDK's TTAdBannerListener (not served by any registry). */
package com.bytedance.msdk.api.banner;

public interface TTAdBannerListener {
    void onAdShow();

    void onAdClicked();

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();
}
