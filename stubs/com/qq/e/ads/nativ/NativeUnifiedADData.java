/** Stand-in for the Tencent GDT ad SDK's NativeUnifiedADData (not served by any registry; never loaded). */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface NativeUnifiedADData {
    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews);

    void setNativeAdEventListener(NativeADEventListener listener);

    void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener);

    NativeUnifiedADAppMiitInfo getAppMiitInfo();

    String getTitle();

    String getDesc();

    String getIconUrl();

    boolean isAppAd();

    List<String> getImgList();

    String getImgUrl();

    void destroy();

    int getAdPatternType();

    int getECPM();

    String getECPMLevel();

    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String winner);
}
