package unnamed;

import android.view.View;

/**
 * 自有广告的原生数据
 */
public interface NativeAdObject {

    interface NativeAdListener {
        void onShow();

        void onAdClicked();
    }

    boolean isDownloadable();

    String getAdTag();

    String getAdvertiser();

    String getPrdId();

    void registerView(View view, NativeAdListener adListener);

    String getBannerUrl();

    String getIconUrl();

    String getSubTitle();

    String getTitle();

    default String getAdTagUrl() {
        return null;
    }

    default String getBtnText() {
        return null;
    }

    default String getSourceName() {
        return getAdvertiser();
    }

    default boolean isApp() {
        return isDownloadable();
    }
}
