/** Stand-in for the Baidu ad SDK's NativeResponse (not served by any registry; never loaded). */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface NativeResponse {
    void biddingFail(String reason);

    void biddingSuccess(String ecpm);

    String getECPMLevel();

    int getStyleType();

    String getBaiduLogoUrl();

    String getVideoUrl();

    int getDuration();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getBrandName();

    String getTitle();

    int getAdActionType();

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    void recordImpression(View view);

    interface AdInteractionListener {
        void onAdClick();

        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdUnionClick();
    }
}
