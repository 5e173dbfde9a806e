/** Stand-in for the Mintegral ad SDK's OnMBMediaViewListener (not served by any registry). */
package com.mbridge.msdk.out;

public interface OnMBMediaViewListener {
    void onVideoAdClicked(Campaign campaign);

    void onVideoStart();

    void onEnterFullscreen();

    void onExitFullscreen();

    void onFinishRedirection(Campaign campaign, String url);

    void onRedirectionFailed(Campaign campaign, String url);

    void onStartRedirection(Campaign campaign, String url);
}
