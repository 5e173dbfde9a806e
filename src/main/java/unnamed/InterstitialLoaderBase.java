package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 插屏广告加载器的基类：没有可用的插屏接口，加载即失败，由 {@link #onLoadFailed()} 处理
 */
public abstract class InterstitialLoaderBase extends AdLoader {

    public InterstitialLoaderBase(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void loadAfterInit() {
        onLoadFailed();
    }

    public void onLoadFailed() {
        loadFailStat(getClass().getSimpleName() + " no ad");
        loadNext();
    }
}
