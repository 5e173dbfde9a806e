/** Stand-in for the iQiyi ad SDK's IQySplash (not served by any registry; never loaded). */
package com.mcto.sspsdk;

import android.view.View;

public interface IQySplash {
    View getSplashView();

    void setSplashInteractionListener(IAdInteractionListener listener);

    interface IAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdSkip();

        void onAdTimeOver();
    }
}
