/*
 * Decides whether an ad can be shown, and shows it, from the loader this chain level currently
 * holds. A plain loader is shown at once. A loader flagged as cache, VAD position request or
 * high-eCPM pool that has already been transferred for showing is swapped for the best pooled
 * loader, and the check runs again. With no loader at all, both canShow and showAd hand off to
 * parentGroup when there is one.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class AdShowRouter extends AdLoadingChain {

    public AdShowRouter(AdSlotConfig adWorkerParams) {
        super(adWorkerParams);
        // sourceName joins stratifyName, the scene name and priority, and prefixes every log line
        // this class writes.
        sourceName = StringDecoder.decode("") + stratifyName + StringDecoder.decode("") + adWorkerParams.getSceneName() + StringDecoder.decode("") + priority + StringDecoder.decode("");
    }

    @Override
    public boolean canShow() {
        // A null result means this level has nothing to show, which sends control to the
        // parentGroup branch below.
        AdLoader cacheLoader = getAvailableLoader();
        if (cacheLoader != null) {
            // Loaders that are not cache, VAD or high-eCPM pool loaders are always showable as
            // they are.
            if (!cacheLoader.isCache() && !cacheLoader.isVADPosIdRequest() && !cacheLoader.isHighEcpmPoolCache()) {
                return true;
            }

            // A pooled loader that has not been transferred yet can still be shown itself.
            if (!cacheLoader.isHasTransferShow()) {
                return true;
            }
            // The flag picks the pool: the high-eCPM pool when the current loader came from it. A
            // null pick still answers true, so showAd can afterwards take its failure branch.
            AdLoader pickAdLoader = pickBestLoader(cacheLoader.isHighEcpmPoolCache());
            if (pickAdLoader == null) {
                return true;
            }
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + (pickAdLoader.getPositionId()), isLoading);
            // The used loader is released before the replacement is put at the front, so the
            // recursive call sees the new loader first.
            releaseLoader(cacheLoader);
            prependLoader(pickAdLoader);
            return canShow();
        }
        // With no own loader, the answer comes from the parent chain; only the topmost level
        // returns false.
        if (parentGroup != null) {
            return parentGroup.canShow();
        }
        return false;
    }

    @Override
    public void showAd(Activity activity, int index) {
        LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""));
        AdLoader cacheLoader = getAvailableLoader();
        if (cacheLoader != null) {
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""));
            // Same three-way test as canShow, inverted: pooled loaders go through the transfer
            // check, others show directly.
            if(cacheLoader.isCache() || cacheLoader.isVADPosIdRequest() || cacheLoader.isHighEcpmPoolCache()){
                if (!cacheLoader.isHasTransferShow()) {
                    cacheLoader.toEntity(context, getAdWorker(), workerParams, adListener).show(activity, index);
                    return;
                }
                LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + (cacheLoader.getPositionId()));
                AdLoader pickAdLoader = pickBestLoader(cacheLoader.isHighEcpmPoolCache());
                if (pickAdLoader != null) {
                    LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + (pickAdLoader.getPositionId()));
                    releaseLoader(cacheLoader);
                    prependLoader(pickAdLoader);
                    // Recursion re-reads getAvailableLoader, which now returns the prepended
                    // loader.
                    showAd(activity, index);
                } else {
                    LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""));
                    // No replacement is available, so a show failure is recorded on the used
                    // loader and reported to the listener instead of showing it twice.
                    cacheLoader.showFailStat(StringDecoder.decode(""));
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                }

            }else{
                cacheLoader.toEntity(context, getAdWorker(), workerParams, adListener).show(activity, index);
                return;
            }

        } else if (parentGroup != null) {
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""));
            parentGroup.showAd(activity, index);
        } else {
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""));
            // Reached only when neither this level nor any parent holds a loader, so the load is
            // marked unsuccessful.
            loadSucceeded = false;
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }
    }

}
