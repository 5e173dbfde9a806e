/** Stand-in for the GroMore (CSJ mediation) ad SDK's TTRewardedAdLoadCallback (not served by any registry). */
package com.bytedance.msdk.api.reward;

import com.bytedance.msdk.api.AdError;

public interface TTRewardedAdLoadCallback {
    void onRewardVideoAdLoad();

    void onRewardVideoCached();

    void onRewardVideoLoadFail(AdError error);
}
