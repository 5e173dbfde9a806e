/** Stand-in for the GroMore (CSJ mediation) ad SDK's TTRewardedAdListener (not served by any registry). */
package com.bytedance.msdk.api.reward;

public interface TTRewardedAdListener {
    void onRewardVerify(RewardItem item);

    void onVideoComplete();

    void onVideoError();

    void onRewardedAdShow();

    void onRewardClick();

    void onRewardedAdClosed();

    void onSkippedVideo();
}
