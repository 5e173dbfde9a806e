/** Stand-in for the Mintegral ad SDK's BidManager (not served by any registry): no SDK, no buyer id. */
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

public class BidManager {
    public static String getBuyerUid(Context context) {
        return null;
    }
}
