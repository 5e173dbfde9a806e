/** Stand-in for the Mintegral ad SDK's NewInterstitialListener (not served by any registry). */
package com.mbridge.msdk.newinterstitial.out;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public interface NewInterstitialListener {
    void onLoadCampaignSuccess(MBridgeIds ids);

    void onResourceLoadSuccess(MBridgeIds ids);

    void onResourceLoadFail(MBridgeIds ids, String msg);

    void onAdClicked(MBridgeIds ids);

    void onEndcardShow(MBridgeIds ids);

    void onVideoComplete(MBridgeIds ids);

    void onAdShow(MBridgeIds ids);

    void onAdClose(MBridgeIds ids, RewardInfo info);

    void onAdCloseWithNIReward(MBridgeIds ids, RewardInfo info);

    void onShowFail(MBridgeIds ids, String msg);
}
