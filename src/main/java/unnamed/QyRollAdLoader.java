/*
 * Loads a roll feed ad through the QySdk ad client and shows its view in the banner container.
 * loadAfterInit builds a roll slot for positionId and asks the client's native loader for an ad,
 * failing at once when no client exists. The loader is itself the load listener. onRollAdLoad
 * keeps the ad and its view, wires clicks to the ad listener and signals loaded, while onError
 * logs and reports failure. doShow later attaches the stored view, and destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mcto.sspsdk.IQYNative;
import com.mcto.sspsdk.IQyRoll;
import com.mcto.sspsdk.QyAdSlot;
import com.mcto.sspsdk.QyClient;
import com.mcto.sspsdk.QySdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 爱奇艺信息流广告加载器
 */
@Deprecated
public final class QyRollAdLoader extends BaseAdSource implements IQYNative.RollAdListener {

    /**
     * 加载成功的广告实例
     */
    private IQyRoll rollAd;
    /**
     * 广告渲染出来的view
     */
    private View rollView;

    public QyRollAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener,
                          AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, sceneAdId);
    }

    /**
     * 销毁广告
     */
    @Override
    public void destroy() {
        // Clearing rollAd after destroying it makes a repeat destroy skip the ad's own destroy.
        if (rollAd != null) {
            rollAd.destroy();
            rollAd = null;
        }
        super.destroy();
    }

    @Override
    public void doShow(Activity activity) {
        // The view is added only when it exists and has no parent yet, so a second doShow does not
        // add it again; a missing container skips showing without reporting.
        if (rollView != null && rollView.getParent() == null && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(rollView);
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public void loadAfterInit() {
        // Roll slot keyed by this loader's positionId, with adDuration set to 300.
        QyAdSlot slot = QyAdSlot.newQyRollAdSlot()
                .adDuration(300)
                .codeId(positionId)
                .build();
        QyClient adClient = QySdk.getAdClient();
        // A null client ends the load with code -1 and no message, before any native loader is
        // created.
        if (adClient == null) {
            handleLoadFailure(-1, null);
            return;
        }
        IQYNative qyNative = adClient.createAdNative(context);
        qyNative.loadRollAd(slot, this);
    }

    @Override
    public void onError(int errorCode) {
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + errorCode);
        handleLoadFailure(errorCode, null);
    }

    @Override
    public void onRollAdLoad(IQyRoll rollAd) {
        if (rollAd == null) {
            // A null ad goes through onError with -1, so it follows the same logging and failure
            // path as an SDK error.
            onError(-1);
            return;
        }
        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode(""));
        this.rollAd = rollAd;
        // Only clicks are forwarded to the ad listener; start, error, skip and completion events
        // of the roll are ignored.
        rollAd.setRollInteractionListener(new IQyRoll.IRollAdInteractionListener() {
            @Override
            public void onAdStart(int adId) {

            }

            @Override
            public void onAdClick(int adId, String url) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdError(int code) {

            }

            @Override
            public void onAllComplete() {

            }

            @Override
            public void onAdComplete(int adId) {

            }

            @Override
            public void onAdSkipped() {

            }
        });
        // The view is only stored here; it is attached to a container in doShow.
        rollView = rollAd.getRollView();
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
