/** Stand-in for the Sigmob ad SDK's WindBiddingInterstitialAd (not served by any registry): bid loads end in onInterstitialAdLoadError (no fill). */
package com.sigmob.windad.bidding;

import android.app.Activity;

import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

public class WindBiddingInterstitialAd extends WindInterstitialAd {
    public WindBiddingInterstitialAd(Activity activity, WindInterstitialAdRequest request) {
        super(activity, request);
    }

    public void loadAd(String token) {
        loadAd();
    }
}
