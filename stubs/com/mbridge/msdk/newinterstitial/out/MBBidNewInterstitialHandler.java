/** Stand-in for the Mintegral ad SDK's MBBidNewInterstitialHandler (not served by any registry): bid loads end in onResourceLoadFail (no fill). */
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

public class MBBidNewInterstitialHandler extends MBNewInterstitialHandler {
    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void loadFromBid(String token) {
        load();
    }

    /** Nothing was loaded, so nothing shows. */
    public void showFromBid() {
    }
}
