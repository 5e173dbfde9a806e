/** Stand-in for the Pangle (CSJ) ad SDK's TTNativeAd (not served by any registry; never loaded). */
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public interface TTNativeAd {
    Map<String, Object> getMediaExtraInfo();

    View getAdView();

    String getButtonText();

    String getDescription();

    TTImage getIcon();

    List<TTImage> getImageList();

    String getSource();

    String getTitle();

    int getInteractionType();

    void destroy();

    void setDownloadListener(TTAppDownloadListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
