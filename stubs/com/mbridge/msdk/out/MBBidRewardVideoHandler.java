/** Stand-in for the Mintegral ad SDK's MBBidRewardVideoHandler (not served by any registry): bid loads end in onVideoLoadFail (no fill). */
package com.mbridge.msdk.out;

import android.content.Context;

public class MBBidRewardVideoHandler extends MBRewardVideoHandler {
    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void loadFromBid(String token) {
        load();
    }

    /** Nothing was loaded, so nothing shows. */
    public void showFromBid(String userId, String extra) {
    }
}
