/** Stand-in for the iQiyi ad SDK's QyClient (not served by any registry): every load ends in onError (no fill). */
package com.mcto.sspsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QyClient {
    private static final int NO_FILL = -1;

    public IQYNative createAdNative(Context context) {
        return new IQYNative() {
            @Override
            public void loadSplashAd(QyAdSlot slot, SplashAdListener listener) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL));
            }

            @Override
            public void loadRollAd(QyAdSlot slot, RollAdListener listener) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_FILL));
            }
        };
    }
}
