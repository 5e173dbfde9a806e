/** Stand-in for the Baidu ad SDK's SplashInteractionListener (not served by any registry). */
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();

    void onAdCacheSuccess();

    void onLpClosed();

    void onADLoaded();

    void onAdCacheFailed();
}
