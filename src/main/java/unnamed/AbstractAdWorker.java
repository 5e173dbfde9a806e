package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 百度广告加载器的基类（也是无法识别的广告源的兜底基类）：竞价价格换算、竞败原因，
 * 默认加载即失败。
 */
public abstract class AbstractAdWorker extends AdLoader {

    /** 百度竞败原因：价格低于胜出者 */
    private static final int LOSS_REASON_PRICE = 203;

    /** 广告源代码，取不到时使用的代码 */
    public String adCode;
    public String fallbackAdCode;

    public AbstractAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        adCode = adSource != null ? adSource.getSourceType() : null;
        fallbackAdCode = positionConfigItem != null ? positionConfigItem.getAdPlatform() : null;
    }

    @Override
    public void loadAfterInit() {
        String errMsg = getClass().getSimpleName() + " unsupported " + adCode;
        onLoadAdFailed(errMsg);
        loadFailStat(errMsg);
        loadNext();
    }

    public void onLoadAdFailed(String errMsg) {
    }

    public String getBiddingLossReason() {
        return String.valueOf(LOSS_REASON_PRICE);
    }

    /** 百度返回的ecpm（分）换算成元 */
    public double parseEcpmPrice(String ecpmLevel) {
        try {
            return Double.parseDouble(ecpmLevel) / 100;
        } catch (Exception e) {
            return 0;
        }
    }

    public void debugToast(String msg) {
        if (SceneAdSdk.isDebug()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
