/*
 * Base for reward ad loaders. It builds a KsScene.Builder for the configured position with reward
 * callback data attached. It also copies advertiser details from the loaded ad into the statistics
 * bean.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class RewardAdLoader extends AdLoader {
    public RewardAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    public KsScene.Builder createSceneBuilder() {
        // positionId must be a decimal long. A null or non-numeric value makes Long.parseLong
        // throw NumberFormatException.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(this.positionId));
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(""), makeRewardCallbackUserid());
        hashMap.put(StringDecoder.decode(""), makeRewardCallbackExtraData());
        builder.rewardCallbackExtraData(hashMap);
        return builder;
    }

    /**
     * Any Throwable while fetching or casting, including ClassCastException when the information
     * is not an AdInfo, is logged and ends the method, as does a null result.
     */
    @Override
    public void setAdvertisersEvent() {
        AdInfo adInfo;
        try {
            adInfo = (AdInfo) getAdvertisersInformation();
            if (adInfo == null) {
                return;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            LogUtils.loge(null, StringDecoder.decode(""));
            return;
        }
        AdInfo.AdBaseInfo adBaseInfo = adInfo.adBaseInfo;
        if (adBaseInfo != null) {
            // With a non-empty app name, the app name, developer name and package name are all
            // recorded. Otherwise the product name goes in the app-name slot and the developer and
            // package are left as they were. The description is recorded in both cases.
            if (!TextUtils.isEmpty(adBaseInfo.appName)) {
                this.mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.appName);
                this.mStatisticsAdBean.setAdAppDeveloperName(adInfo.adBaseInfo.corporationName);
                this.mStatisticsAdBean.setAdAppPackageName(adInfo.adBaseInfo.appPackageName);
            } else {
                this.mStatisticsAdBean.setAdAppName(adInfo.adBaseInfo.productName);
            }
            this.mStatisticsAdBean.setAdDesc(adInfo.adBaseInfo.adDescription);
        }
    }
}
