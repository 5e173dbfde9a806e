/*
 * Decides whether and how to show an ad from this group's loaders. canShow and showAd both take
 * the loader from createLoader. When that loader came from a cache or a high-eCPM pool and is
 * flagged for a transfer show, they swap it for the loader pickBestLoader returns: the old one is
 * released, the new one is put first, and the method starts over. showAd then builds an entity and
 * shows it, or calls notifyShowFailed with 503 when no replacement exists or -500 when there is no
 * loader. onWinnerSelected moves a winning loader from its parent group into the cache under
 * cacheKey.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class AdShowController extends BiddingStratifyGroup {
    public AdShowController(AdSlotConfig workerParams) {
        super(workerParams);
        // sourceName joins stratifyName, the config's scene name and priority, and prefixes every
        // log message in this class.
        sourceName = StringDecoder.decode("") + stratifyName + StringDecoder.decode("") + workerParams.getSceneName() + StringDecoder.decode("") + priority + StringDecoder.decode("");
    }

    @Override
    public boolean canShow() {
        //判断是否存在可显示的广告缓存
        AdLoader best = createLoader();
        if (best != null) {
            if (best.isCache() || best.isVADPosIdRequest() || best.isHighEcpmPoolCache()) {//使用了缓存
                if (best.isHasTransferShow()) {//需要赢传，去更新展示优先级最高的
                    AdLoader cacheLoader = pickBestLoader(best.isHighEcpmPoolCache());
                    // With a replacement, best is released, the replacement is prepended and
                    // canShow runs again so the replacement passes the same checks. Without one,
                    // the method falls through and still returns true for best.
                    if (cacheLoader != null) {//新的高优先级广告加载器
                        LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + cacheLoader.getPositionId(), isLoading);
                        //释放原来的广告加载器
                        releaseLoader(best);
                        //将高优的顶在最前面
                        prependLoader(cacheLoader);
                        //重新递归从头判断是否可以展示广告
                        return canShow();
                    }
                }
            }
            // Any non-null loader that needs no swap, or whose swap found nothing, counts as
            // showable.
            return true;
        }
        // No loader from createLoader means nothing to show.
        return false;
    }

    @Override
    public void showAd(Activity activity, int typeFrom) {
        LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
        AdLoader best = createLoader();
        //最初广告加载器
        if (best != null) {
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
            //最佳广告加载器
            //缓存广告，即使延迟赢的广告，而且赢传广告，则需要提前去缓存最佳广告位
            if (best.isCache() || best.isVADPosIdRequest() || best.isHighEcpmPoolCache()) {
                if (best.isHasTransferShow()) {//需要赢传，去更新展示优先级最高的
                    LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + best.getPositionId(), isLoading);
                    AdLoader cacheLoader = pickBestLoader(best.isHighEcpmPoolCache());
                    if (cacheLoader != null) {//新的高优先级广告加载器
                        LogUtils.logi(poolKey, sourceName + StringDecoder.decode("") + cacheLoader.getPositionId(), isLoading);
                        //释放原来的广告加载器
                        releaseLoader(best);
                        //将高优的顶在最前面
                        prependLoader(cacheLoader);
                        //重新递归从头展示广告
                        showAd(activity, typeFrom);
                        // Returning after the recursive call keeps best, already released, from
                        // being shown as well.
                        return;
                    } else {
                        // Unlike canShow, a missing replacement here is a failure: best is not
                        // shown, showFailStat is recorded on it and listeners get code 503.
                        LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
                        best.showFailStat(StringDecoder.decode(""));
                        //展示失败
                        notifyShowFailed(new ErrorInfo(503, StringDecoder.decode("")));
                    }
                    // Both branches of the transfer-show case end here, so the entity below is
                    // built only for loaders that need no swap.
                    return;
                }
            }
            // The entity from toEntity is shown at once and is not kept in a field.
            best.toEntity(context, getAdWorker(), workerParams, adListener).show(activity, typeFrom);
        } else {
            LogUtils.logi(poolKey, sourceName + StringDecoder.decode(""), isLoading);
            // hasSucceed is cleared before the -500 failure is reported.
            this.hasSucceed = false;
            notifyShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
        }
    }

    @Override
    public void onWinnerSelected(AdLoader oldAdLoader, AdLoader newAdLoader) {
        // Null winners are ignored; a winner is released from its parent group, when it has one,
        // so that group no longer holds it once it is cached under cacheKey.
        if (newAdLoader != null) {
            if (newAdLoader.getParentAdLoaderStratifyGroup() != null) {
                newAdLoader.getParentAdLoaderStratifyGroup().releaseLoader(newAdLoader);
            }

            cacheLoader(cacheKey, newAdLoader);
        }

    }
}
