/** Stand-in for the Kuaishou ad SDK's KsFeedAd (not served by any registry; never loaded). */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsFeedAd {
    void setVideoSoundEnable(boolean enable);

    void setAdInteractionListener(AdInteractionListener listener);

    int getECPM();

    View getFeedView(Context context);

    void setBidEcpm(int ecpm);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
