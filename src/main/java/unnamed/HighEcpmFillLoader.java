/*
 * A bidding stratify group that only loads and caches ads for the worker's fill and cache modes:
 * canShow is always false and showAd does nothing. Winners from bidding are stored under cacheKey,
 * and createLoader falls back to that cache once a load has succeeded.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 填充广告高ecpm广告<br>
 *
 */
public class HighEcpmFillLoader extends BiddingStratifyGroup {

    public HighEcpmFillLoader(AdSlotConfig adSlotConfig) {
        super(adSlotConfig);
        String modelPrefix = StringDecoder.decode("");
        String modelName = "";
        if (adWorker.isPushCacheMode()) {
            modelName = StringDecoder.decode("");
        } else if (adWorker.isFillHighEcpmMode()) {
            modelName = StringDecoder.decode("");
        } else if (adWorker.isFillVAdPosIdCacheMode()) {
            modelName = StringDecoder.decode("");
        } else if (adWorker.isFillHighEcpmPoolMode()) {
            modelName = StringDecoder.decode("");
            modelPrefix = StringDecoder.decode("");
        }
        // sourceName serves as the log prefix. It joins the stratify name, scene, priority and a
        // mode label taken from the first matching mode; only pool mode also changes the prefix,
        // and with no match the label is empty.
        sourceName = modelPrefix + StringDecoder.decode("") + stratifyName + StringDecoder.decode("") + adSlotConfig.getSceneName()
                + StringDecoder.decode("") + priority + StringDecoder.decode("") + modelName + StringDecoder.decode("");
    }

    @Override
    public boolean canShow() {
        return false;
    }

    @Override
    public void showAd(Activity activity, int index) {

    }

    @Override
    public void onLoadSuccess(AdLoader adLoader) {
        // In fill-high-eCPM mode, success is reported from onWinnerSelected instead, after the
        // price check.
        if (adWorker.isFillHighEcpmMode()) {
            // 填充高价模式下不走父类的处理
            return;
        }
        super.onLoadSuccess(adLoader);
    }

    @Override
    public AdLoader createLoader() {
        AdLoader loader = super.createLoader();
        if (loader == null && hasSucceed) {
            loader = getCachedLoader(cacheKey);
        }
        return loader;
    }

    @Override
    public void onWinnerSelected(AdLoader winner, AdLoader adLoader) {
        if (winner != null) {
            if (adWorker.isFillHighEcpmMode()) {
                LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + winner.getEcpm());
                LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + adWorker.getLowestEcmp());
                // A winner not above the worker's lowest eCPM is released and not cached; e.g. 50
                // against a lowest of 50 is dropped, while 51 is passed on.
                if (winner.getEcpm() <= adWorker.getLowestEcmp()) {
                    LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""));
                    releaseLoader(winner);
                    return;
                } else {
                    LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""));
                    super.onLoadSuccess(winner);
                }
            }
            releaseLoader(winner);
            cacheLoader(cacheKey, winner);
        }
    }
}
