/*
 * Ad loader that passes all constructor arguments unchanged to BaseAdLoader and overrides only the
 * reported ad source type.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

public class RewardVideoWorker2 extends BaseAdLoader {
    public RewardVideoWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adRequestListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adRequestListener, adWorkerParams, requestId);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

}
