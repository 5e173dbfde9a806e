/** Stand-in for the Pangle (CSJ) ad SDK's TTAdSdk (not served by any registry): hands out the no-fill ad manager. */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
