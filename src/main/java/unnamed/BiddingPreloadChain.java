package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

/**
 * 竞价预加载：竞价胜出的广告放入缓存池
 */
public class BiddingPreloadChain extends BiddingStratifyGroup {

    public BiddingPreloadChain(AdSlotConfig config) {
        super(config);
    }

    @Override
    public boolean canShow() {
        return false;
    }

    @Override
    public void showAd(Activity activity, int typeFrom) {
        notifyShowFailed(new ErrorInfo(-500, "preload"));
    }

    @Override
    public void onWinnerSelected(AdLoader best, AdLoader comparison) {
        if (best != null) {
            releaseLoader(best);
            cacheLoader(cacheKey, best);
        }
    }
}
