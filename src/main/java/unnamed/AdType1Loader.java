package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 广告类型1的加载器：所属广告源的接口不在本工程中，加载即失败并加载下一个
 */
public class AdType1Loader extends AdLoader {

    public AdType1Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void loadAfterInit() {
        loadFailStat(getClass().getSimpleName() + " no ad");
        loadNext();
    }

    @Override
    public void doShow(Activity activity) {
        showFailStat(getClass().getSimpleName() + " not loaded");
    }
}
