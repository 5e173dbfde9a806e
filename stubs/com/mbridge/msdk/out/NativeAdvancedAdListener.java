/** Stand-in for the Mintegral ad SDK's NativeAdvancedAdListener (not served by any registry). */
package com.mbridge.msdk.out;

public interface NativeAdvancedAdListener {
    void closeFullScreen(MBridgeIds ids);

    void onLeaveApp(MBridgeIds ids);

    void showFullScreen(MBridgeIds ids);

    void onClick(MBridgeIds ids);

    void onLogImpression(MBridgeIds ids);

    void onClose(MBridgeIds ids);

    void onLoadSuccessed(MBridgeIds ids);

    void onLoadFailed(MBridgeIds ids, String msg);
}
