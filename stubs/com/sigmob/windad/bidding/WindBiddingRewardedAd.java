/** Stand-in for the Sigmob ad SDK's WindBiddingRewardedAd (not served by any registry): bid loads end in onVideoAdLoadError (no fill). */
package com.sigmob.windad.bidding;

import android.app.Activity;

import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

public class WindBiddingRewardedAd extends WindRewardedVideoAd {
    public WindBiddingRewardedAd(Activity activity, WindRewardAdRequest request) {
        super(activity, request);
    }

    public void loadAd(String token) {
        loadAd();
    }
}
