/** Stand-in for the iQiyi ad SDK's IQyRoll (not served by any registry; never loaded). */
package com.mcto.sspsdk;

import android.view.View;

public interface IQyRoll {
    void destroy();

    View getRollView();

    void setRollInteractionListener(IRollAdInteractionListener listener);

    interface IRollAdInteractionListener {
        void onAdStart(int adId);

        void onAdClick(int adId, String url);

        void onAdError(int code);

        void onAllComplete();

        void onAdComplete(int adId);

        void onAdSkipped();
    }
}
