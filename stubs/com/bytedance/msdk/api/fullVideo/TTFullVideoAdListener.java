/** Stand-in for the GroMore (CSJ mediation) ad SDK's TTFullVideoAdListener (not served by any registry). */
package com.bytedance.msdk.api.fullVideo;

public interface TTFullVideoAdListener {
    void onFullVideoAdShow();

    void onFullVideoAdClick();

    void onFullVideoAdClosed();

    void onSkippedVideo();

    void onVideoComplete();

    void onVideoError();
}
