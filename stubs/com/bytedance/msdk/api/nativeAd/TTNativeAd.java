/** Stand-in for the GroMore (CSJ mediation) ad SDK's TTNativeAd (not served by any registry; never loaded). */
package com.bytedance.msdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface TTNativeAd {
    int getAdImageMode();

    boolean isExpressAd();

    int getAdNetworkPlatformId();

    String getAdNetworkRitId();

    void setTTNativeAdListener(TTNativeAdListener listener);

    View getExpressView();

    void render();

    void destroy();

    int getInteractionType();

    String getDescription();

    String getIconUrl();

    List<String> getImageList();

    String getImageUrl();

    String getSource();

    String getTitle();

    void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews, TTViewBinder binder);
}
