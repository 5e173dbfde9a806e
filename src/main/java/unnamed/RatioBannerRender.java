/*
 * Banner renderer that applies the inherited width-to-height ratio to a RatioLayout container
 * before the inherited rendering runs.
 */
package unnamed;

import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.RatioLayout;
import com.obraren.sceneadsdk.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * 带宽高比的banner渲染器
 */

public class RatioBannerRender extends AdvancedBannerRender {

    public RatioBannerRender(RatioLayout bannerContainer) {
        super(bannerContainer);
    }

    @Override
    public void render(NativeAd<?> ad) {

        // A ratio of zero or below leaves the container's own ratio untouched.
        if(ratio > 0){
            ViewGroup container = bannerContainer;
            if(container instanceof RatioLayout){
            ((RatioLayout)container).setRatio(ratio);
            }
        }

        // Called after the ratio is set so the banner is laid out at the new proportions.
        super.render(ad);
    }
}
