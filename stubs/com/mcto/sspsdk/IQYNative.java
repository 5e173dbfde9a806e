/** Stand-in for the iQiyi ad SDK's IQYNative (not served by any registry): loads end in onError (no fill). */
package com.mcto.sspsdk;

public interface IQYNative {
    void loadSplashAd(QyAdSlot slot, SplashAdListener listener);

    void loadRollAd(QyAdSlot slot, RollAdListener listener);

    interface SplashAdListener {
        void onError(int code);

        void onSplashAdLoad(IQySplash splash);

        void onTimeout();
    }

    interface RollAdListener {
        void onError(int code);

        void onRollAdLoad(IQyRoll roll);
    }
}
