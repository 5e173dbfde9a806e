/*
 * Loads one feed ad from the TTAdNative SDK for an ad position and wraps it for native rendering.
 * loadAd builds the slot and requests the ad. On success it keeps the first ad, wraps it as
 * nativeAdData and notifies adListener; on an error or an empty result it calls loadNext.
 * getBiddingToken2 asks for a token using the same slot settings, doShow renders the stored native
 * view, and destroy releases the stored ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class FeedAdWorker extends AbstractBiddingAdWorker {

    /**
     * Set by a successful load and cleared by destroy; getAdvertisersInformation needs it to be
     * non-null.
     */
    private TTFeedAd feedAd;

    public FeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
        // Because this flag is set in the constructor, every slot built later includes
        // supportRenderControl.
        supportRenderControl = true;
    }

    private AdSlot buildAdSlot2() {
        // The slot requests a single ad with 640×320 images, plus the user id and extra data
        // supplied by the base class.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())//用户id
                .setMediaExtra(makeRewardCallbackExtraData())//附加参数
                .setOrientation(1);//期望视频的播放方向

        if (supportRenderControl) {
            builder.supportRenderControl();
        }

        // The bid token is attached only when it is non-empty, so normal loads and bidding loads
        // share this builder.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }

        AdSlot adSlot = builder.build();
        return adSlot;
    }

    @Override
    public void loadAd() {
        TTAdNative adNative = createAdNative2();
        adNative.loadFeedAd(buildAdSlot2(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int errorCode, String msg) {
                // The order is log first, then try the next loader, then record the failure with
                // the code and message joined.
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + errorCode + StringDecoder.decode("") + msg);
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode("") + msg);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId);
                // Only the first ad is used. A null or empty list moves to the next loader without
                // recording a failure statistic.
                if (ads != null && !ads.isEmpty()) {
                    feedAd = ads.get(0);
                    nativeAdData = new CsjNativeAd(feedAd, adListener, FeedAdWorker.this);
                    // The first ad's media extra info is passed on for the statistics request ids.
                    setStatisticsRequestIds(ads.get(0).getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
            }
        });
    }

    @Override
    public String getBiddingToken2() {
        // A fresh slot is built here, so any bidToken already set is included in it.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), false, 5);
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // The field is read from the superclass of the ad's runtime class, and a no-argument
        // method is then called on that field's value. A null feedAd, or a missing field or
        // method, makes this throw to the caller.
        Class currentClass = feedAd.getClass();
        Class superClass = currentClass.getSuperclass();

        Field declaredField = superClass.getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object inner = declaredField.get(feedAd);

        Method method = inner.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject)method.invoke(inner);
    }

    @Override
    public void destroy() {
        // The base class is cleaned up first, then the ad. Nulling the ad makes a second destroy
        // call skip it.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
    }

    @Override
    public void doShow(Activity activity) {
        renderNativeView();
    }
}
