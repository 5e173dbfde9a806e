/** Stand-in for the Mintegral ad SDK's MBMediaView (not served by any registry): an empty frame, no video plays. */
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.OnMBMediaViewListener;

public class MBMediaView extends FrameLayout {
    public MBMediaView(Context context) {
        super(context);
    }

    public void setAllowScreenChange(boolean allow) {
    }

    public void setProgressVisibility(boolean visible) {
    }

    public void setVideoSoundOnOff(boolean on) {
    }

    public void setNativeAd(Campaign campaign) {
    }

    public void setIsAllowFullScreen(boolean allow) {
    }

    public void setOnMediaViewListener(OnMBMediaViewListener listener) {
    }
}
