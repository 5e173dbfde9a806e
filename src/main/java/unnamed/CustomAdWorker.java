package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Locale;

public class CustomAdWorker extends AbstractAdWorker {

    public CustomAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appChannel) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, appChannel);
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adCode);
    }

    @Override
    public void loadAfterInit() {
        super.loadAfterInit();
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + adCode);
        String url = StringDecoder.decode("") + adCode + StringDecoder.decode("") + fallbackAdCode  + StringDecoder.decode("");
        AdUrlReporter.report(this.context, url);
    }


    @Override
    public void onLoadAdFailed(String errMsg) {
        String tempErrMsg = adCode;
        if (TextUtils.isEmpty(tempErrMsg) || StringDecoder.decode("").equals((tempErrMsg))) {
            tempErrMsg = fallbackAdCode;
        }

        errMsg = String.format(Locale.CHINA, StringDecoder.decode(""),
                CustomAdWorker.class.getSimpleName(),
                sceneAdId,
                positionId,
                tempErrMsg);
        LogUtils.loge(AD_LOG_TAG, errMsg);
    }

}
