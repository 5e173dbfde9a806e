/*
 * Adapts an AdPlanDto to the NativeAdObject interface so callers can read its text and image URLs
 * and bind click handling to a view. The getters forward to the plan and return null, or an empty
 * tag, when the plan is null. registerView installs a click handler and reports a show at once. A
 * click first launches the plan's download intent when downloads are allowed, then notifies the
 * listener and records the click for analytics.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

public class AdPlanNativeAd implements NativeAdObject {

    private AdPlanDto adPlan;

    public AdPlanNativeAd(AdPlanDto adPlan) {
        this.adPlan = adPlan;
    }

    @SensorsDataInstrumented
    private void handleClick(View view, NativeAdObject.NativeAdListener adListener, View v) {
        if (isDownloadable()) {
            IntentRouter.routeFromJson(view.getContext(), adPlan.makeDownLoadLaunch());
        }
        if (adListener != null) {
            adListener.onAdClicked();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean isDownloadable() {
        return adPlan.effectiveDownload();
    }

    @Override
    public String getAdTag() {
        return adPlan == null ? "" : adPlan.getAdTag();
    }

    @Override
    public String getAdvertiser() {
        // No advertiser is exposed for plan ads.
        return null;
    }

    @Override
    public String getPrdId() {
        return adPlan == null ? null : adPlan.getPrdId();
    }

    @Override
    public void registerView(View view, NativeAdListener adListener) {
        if (view != null) {
            // The show callback fires at registration time; a null view gets no handler and
            // reports no show.
            view.setOnClickListener(v -> handleClick(view, adListener, v));
            if (adListener != null) {
                adListener.onShow();
            }
        }
    }

    @Override
    public String getBannerUrl() {
        return adPlan == null ? null : adPlan.getImageUrl();
    }

    @Override
    public String getIconUrl() {
        return adPlan == null ? null : adPlan.getIcon();
    }

    @Override
    public String getSubTitle() {
        return adPlan == null ? null : adPlan.getRemark();
    }

    @Override
    public String getTitle() {
        return adPlan == null ? null : adPlan.getTitle();
    }

}
