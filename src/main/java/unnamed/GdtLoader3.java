package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.List;

/**
 * 广点通自渲染信息流（广告类型3）：NativeUnifiedAD 拉取数据，GdtNativeAd 渲染
 */
public class GdtLoader3 extends RewardVideoWorker {

    private NativeUnifiedADData adData;

    public GdtLoader3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                      IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void loadAd() {
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(context, positionId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list == null || list.isEmpty()) {
                    reportUrl("", 0, 3);
                    loadFailStat("no ad");
                    loadNext();
                    return;
                }
                adData = list.get(0);
                applyEcpmPrice(adData.getECPM(), adData.getECPMLevel());
                nativeAdData = new GdtNativeAd(adData, getAppId2(), positionId, getSource().getSourceType(), adListener);
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                reportUrl("", 0, 3);
                loadFailStat(adError.getErrorCode() + " " + adError.getErrorMsg());
                loadNext();
            }
        }, bidToken);
        nativeUnifiedAD.loadData(1);
    }

    @Override
    public void doShow(Activity activity) {
        renderNativeView();
    }

    @Override
    public void onBiddingWin() {
        if (adData != null) {
            adData.sendWinNotification(bidPrice);
        }
    }

    @Override
    public void onBiddingLoss(String winBidderName, int winBiddingPrice) {
        if (adData != null) {
            adData.sendLossNotification(winBiddingPrice, 1, winBidderName);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (adData != null) {
            adData.destroy();
        }
    }
}
