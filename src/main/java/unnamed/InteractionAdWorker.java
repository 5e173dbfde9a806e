/*
 * An interstitial-type ad worker that reports itself as AdSourceType.INTERACTION and opts out of
 * eCPM calculation. It does nothing when asked to show. On a load failure it records the failure
 * through loadFailStat and then calls loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

@Deprecated
public class InteractionAdWorker extends InterstitialLoaderBase {

    public InteractionAdWorker(Context context, AdSource adInfo, PositionConfigBean.PositionConfigItem posItem, IAdListener listener, AdWorkerParams adWorkParams, String adConfigPosId) {
        super(context, adInfo, posItem, listener, adWorkParams, adConfigPosId);
    }

    /**
     * Showing is a no-op, so this method never displays an ad loaded by this worker.
     */
    @Override
    public void doShow(Activity activity) {

    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return false;
    }

    @Override
    public void onLoadFailed() {
        // 广告数据加载失败，去加载下一个广告的数据
        loadFailStat(StringDecoder.decode(""));
        loadNext();
    }

}
