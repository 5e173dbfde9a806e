/** Stand-in for the Pangle (CSJ) ad SDK's ISplashClickEyeListener (not served by any registry). */
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    boolean isSupportSplashClickEye(boolean isSupport);

    void onSplashClickEyeAnimationFinish();

    void onSplashClickEyeAnimationStart();
}
