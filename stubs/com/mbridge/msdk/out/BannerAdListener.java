/** Stand-in for the Mintegral ad SDK's BannerAdListener (not served by any registry). */
package com.mbridge.msdk.out;

public interface BannerAdListener {
    void onCloseBanner(MBridgeIds ids);

    void onLoadFailed(MBridgeIds ids, String msg);

    void onLoadSuccessed(MBridgeIds ids);

    void onLogImpression(MBridgeIds ids);

    void onClick(MBridgeIds ids);

    void showFullScreen(MBridgeIds ids);

    void closeFullScreen(MBridgeIds ids);

    void onLeaveApp(MBridgeIds ids);
}
