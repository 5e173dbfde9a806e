/** Stand-in for the Mintegral ad SDK's MBSplashShowListener (not served by any registry). */
package com.mbridge.msdk.out;

public interface MBSplashShowListener {
    void onShowSuccessed(MBridgeIds ids);

    void onShowFailed(MBridgeIds ids, String msg);

    void onAdClicked(MBridgeIds ids);

    void onAdTick(MBridgeIds ids, long millisUntilFinished);

    void onDismiss(MBridgeIds ids, int type);

    void onZoomOutPlayStart(MBridgeIds ids);

    void onZoomOutPlayFinish(MBridgeIds ids);
}
