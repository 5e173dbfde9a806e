/** Stand-in for the GroMore (CSJ mediation) ad SDK's TTAdBannerLoadCallBack (not served by any registry). */
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

public interface TTAdBannerLoadCallBack {
    void onAdLoaded();

    void onAdFailedToLoad(AdError error);
}
