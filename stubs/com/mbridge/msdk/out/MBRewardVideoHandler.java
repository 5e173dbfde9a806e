/** Stand-in for the Mintegral ad SDK's MBRewardVideoHandler (not served by any registry): loads end in onVideoLoadFail (no fill). */
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MBRewardVideoHandler {
    private RewardVideoListener listener;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
    }

    public void playVideoMute(int mute) {
    }

    public void setRewardPlus(boolean rewardPlus) {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onVideoLoadFail(new MBridgeIds(), "no fill");
            }
        });
    }

    public String getRequestId() {
        return null;
    }

    /** Nothing was loaded, so nothing shows. */
    public void show(String userId, String extra) {
    }
}
