package unnamed;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

import java.util.Map;

/**
 * 广点通激励视频（RewardVideoAD）加载器
 */
public class BaseAdLoader extends RewardVideoWorker implements RewardVideoADListener {

    private RewardVideoAD rewardVideoAD;

    public BaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    public void loadAd() {
        rewardVideoAD = createRewardVideoAd(context, positionId, this, bidToken);
        rewardVideoAD.loadAD();
    }

    @Override
    public void doShow(Activity activity) {
        if (rewardVideoAD != null) {
            rewardVideoAD.showAD(activity);
        }
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public void onBiddingWin() {
    }

    @Override
    public void onBiddingLoss(String winBidderName, int winBiddingPrice) {
    }

    @Override
    public void onADLoad() {
    }

    @Override
    public void onVideoCached() {
        loadSucceed = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public void onADShow() {
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onReward(Map<String, Object> map) {
        if (adListener != null) {
            adListener.onStimulateSuccess();
        }
    }

    @Override
    public void onADClick() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    @Override
    public void onVideoComplete() {
        if (adListener != null) {
            adListener.onVideoFinish();
        }
    }

    @Override
    public void onADClose() {
        if (adListener != null) {
            adListener.onRewardFinish();
            adListener.onAdClosed();
        }
    }

    @Override
    public void onError(AdError adError) {
        reportUrl("", 0, 3);
        loadNext();
        loadFailStat(adError.getErrorCode() + " " + adError.getErrorMsg());
    }
}
