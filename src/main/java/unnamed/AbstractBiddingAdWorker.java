/*
 * Base worker for ad sources that can load with or without bidding. In bidding mode, loadAfterInit
 * requests a bid with the subclass's token. A won bid stores the token, price and win/loss notice
 * URLs through setBidResult, and any failure is routed through the UI thread to loadNext and
 * failure statistics. fillBidPrice later writes the price into bidToken, and buildAdSlot puts that
 * token into the AdSlot. Win and loss notices send one text request per URL parsed from the JSON
 * arrays winNoticeUrls and lossNoticeUrls. The isTimeOut flag, checked on the UI thread, stops
 * further loading once the load has timed out.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class AbstractBiddingAdWorker extends BaseAdWorker {
    /**
     * 竞价token
     */
    public String bidToken;
    /**
     * 是否支持精细化渲染
     */
    public boolean supportRenderControl;

    /**
     * @param context          Activity、Context
     * @param adSource         广告源
     * @param adPositionItem   返回的对应配置信息
     * @param adWorkerListener 广告监听
     * @param adWorkerParams   adWorkerParams 相关参数
     * @param sceneAdId        广告位ID
     */
    public AbstractBiddingAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem,
                                   IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, adPositionItem, adWorkerListener, adWorkerParams, sceneAdId);
    }

    /**
     * Failure handling is posted to the UI thread, the same thread onBidResult runs on, so the
     * isTimeOut check and loadNext are ordered with the bid result.
     */
    private void failInUiThread(String code, String msg) {
        ThreadUtils.runInUIThread(() -> handleLoadFailure(code, msg));
    }

    private void handleLoadFailure(String code, String msg) {
        if (isTimeOut) {
            // 真正load超时时，就不要load下一条广告了。
            return;
        }

        // The worker moves on to the next ad source before the failure is recorded. The error text
        // is the code, a separator and the message, so code 504 with message m is logged as 504,
        // the separator, then m.
        loadNext();
        String errorMessage = code + StringDecoder.decode("") + msg;
        loadFailStat(errorMessage);

        // A win notice is still attempted after a failed load. reportBiddingWin returns at once
        // when no win URLs are held or bidding mode is off.
        reportBiddingWin();
    }

    @Override
    public void reportBiddingWin() {
        // Only a bidding-mode worker that holds win notice URLs reports; any other worker returns
        // without sending a request.
        if (winNoticeUrls == null || !isBiddingMode()) {
            return;
        }
        // 竞胜上报
        String adSourceStr = "";
        // adSourceStr stays empty when there is no loader or the source type matches none of the
        // branches, so that placeholder is then replaced with an empty string.
        if (loader != null) {
            String sourceType = loader.getSource().getSourceType();
            if (sourceType.equals(StringDecoder.decode(""))) {
                adSourceStr = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                adSourceStr = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                adSourceStr = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                adSourceStr = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                adSourceStr = StringDecoder.decode("");
            } else if (sourceType.equals(StringDecoder.decode(""))) {
                adSourceStr = StringDecoder.decode("");
            }
        }

        // winNoticeUrls holds a JSON array of strings. A null parse result skips reporting
        // entirely.
        List<String> urls = JSON.parseArray(winNoticeUrls, String.class);
        if (urls != null) {
            for (String url : urls) {
                // Three placeholders are filled in each URL: a fixed value, the current priceCode,
                // and the source label chosen above.
                String dstUrl = url.replace(StringDecoder.decode(""), StringDecoder.decode(""))
                        .replace(StringDecoder.decode(""), String.valueOf(priceCode))
                        .replace(StringDecoder.decode(""), adSourceStr);
                LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""),
                        StringDecoder.decode("") + priceCode + StringDecoder.decode("") + adSourceStr);
                com.blankj.utilcode.util.LogUtils.dTag(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + dstUrl);
                // Each notice is a separate request built on the application context. Its response
                // and error are only logged and do not change worker state.
                TextRequest request = TextRequest.newBuilder(SceneAdSdk.getApplication())
                        .url(dstUrl)
                        .successListener(this::logSuccess)
                        .errorListener(this::logVolleyError)
                        .build();
                request.execute();
            }
        }
    }

    private void logSuccess(String response) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""),
                StringDecoder.decode(""));
    }

    private void logVolleyError(VolleyError error) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""),
                StringDecoder.decode(""));
    }

    @Override
    public void reportBiddingLoss() {
        // Loss notices follow the same path as win notices, but each URL is sent unchanged, with
        // no placeholder substitution.
        if (lossNoticeUrls == null || !isBiddingMode()) {
            return;
        }
        // 竞败
        List<String> urls = JSON.parseArray(lossNoticeUrls, String.class);
        if (urls != null) {
            for (String url : urls) {
                LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""),
                        StringDecoder.decode("") + url);
                TextRequest request = TextRequest.newBuilder(SceneAdSdk.getApplication())
                        .url(url)
                        .successListener(this::logLoaded)
                        .errorListener(this::logLoadError)
                        .build();

                request.execute();
            }
        }
    }

    private void logLoaded(String response) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""),
                StringDecoder.decode(""));
    }

    private void logLoadError(VolleyError error) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""),
                StringDecoder.decode(""));
    }

    @Override
    public void fillBidPrice() {
        // bidPrice is divided by 100000 before it goes into the token, so a bidPrice of 250000
        // becomes 2.5. The token's placeholder is replaced with that text before the base class
        // fills its own price.
        double bidPrice = this.bidPrice / 1000.0 / 100.0;
        bidToken = bidToken.replace(StringDecoder.decode(""), String.valueOf(bidPrice));
        super.fillBidPrice();
    }

    /**
     * Builds a one-ad slot for positionId, sized to the app screen, with the reward callback user
     * id and extra data. Render control and bid data are added only when enabled or present.
     */
    public AdSlot buildAdSlot() {
        int expressViewWidth = ScreenUtils.getAppScreenWidth();
        int expressViewHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(expressViewWidth, expressViewHeight)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        if (this.supportRenderControl) {
            // 支持精细化渲染
            builder.supportRenderControl();
        }

        // Without a token, the slot is built with no bid data.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }

        // Splash slots use the size of the container passed in params. A container that reports 0
        // for either side, for example one not yet laid out, falls back to the full app screen
        // size.
        if (getAdSourceType() == AdSourceType.SPLASH && params != null) {
            // 开屏
            // 可以通过 params 的 bannerContainer 获取容器的大小
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int width = bannerContainer.getWidth();
                int height = bannerContainer.getHeight();

                if (width > 0 && height > 0) {
                    // 设置图片的尺寸
                    builder.setImageAcceptedSize(width, height);
                } else {
                    // 如果取不到尺寸，所有用整个屏幕尺寸
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
        }
        return builder.build();
    }

    /**
     * 获取 bidding token
     */
    public abstract String getBiddingToken2();

    /**
     * Creates a new ad native instance from the SDK's ad manager for this worker's context on
     * every call.
     */
    public TTAdNative createAdNative2() {
        return TTAdSdk.getAdManager().createAdNative(context);
    }

    /**
     * Copies one id from the log map into both request id fields of the statistics bean. A missing
     * or non-string value leaves both fields unchanged.
     */
    public void setStatisticsRequestIds(Map<String, Object> logIdS) {
        if (logIdS != null) {
            Object logid = logIdS.get(StringDecoder.decode(""));
            if (logid instanceof String) {
                mStatisticsAdBean.setCsjRequestId((String) logid);
                mStatisticsAdBean.setPlacementRequestId((String) logid);
            }
        }
    }

    /**
     * After the base handling, win notices are sent with only the first placeholder replaced.
     * Unlike reportBiddingWin, there is no bidding-mode check and no price or source substitution.
     */
    @Override
    public void biddingS2sHadLoadGetNoAD() {
        super.biddingS2sHadLoadGetNoAD();
        // 上报竞胜
        List<String> urls = JSON.parseArray(winNoticeUrls, String.class);
        if (urls != null) {
            for (String url : urls) {
                String dstUrl = url.replace(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""),
                        StringDecoder.decode("") + dstUrl);
                TextRequest request = TextRequest.newBuilder(SceneAdSdk.getApplication())
                        .url(dstUrl)
                        .successListener(this::logBidSuccess)
                        .errorListener(this::logBidVolleyError)
                        .build();

                request.execute();
            }
        }
    }

    private void logBidSuccess(String content) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""),
                StringDecoder.decode(""));
    }

    private void logBidVolleyError(VolleyError error) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""),
                StringDecoder.decode(""));
    }

    /**
     * A non-bidding worker loads directly. A bidding worker needs a token from getBiddingToken2,
     * and an empty token fails at once with code 504.
     */
    @Override
    public void loadAfterInit() {
        if (!isBiddingMode()) {
            // 非竞价模式
            loadWithoutBidding();
            return;
        }

        if (TextUtils.isEmpty(getBiddingToken2())) {
            failInUiThread(String.valueOf(504), StringDecoder.decode(""));
            return;
        }
        // 开展竞价
        ResultCallback3<BidResult> resultCallback = new ResultCallback3<BidResult>() {

            @Override
            public void onSuccess(BidResult w) {
                // The result is handled on the UI thread, so setBidResult and the failure path
                // both run there.
                ThreadUtils.runInUIThread(() -> onBidResult(w));
            }

            private void onBidResult(BidResult w) {
                if (isTimeOut) {
                    // 真正load超时时，就不要load下一条广告了。
                    return;
                }
                bidToken = w.token;
                // A bid is taken only when it has a non-empty token and a price that parses as a
                // double. Otherwise, including when parsing throws, the response's fail code and
                // message go down the failure path.
                if (!TextUtils.isEmpty(bidToken)) {
                    try {
                        double priceA = Double.parseDouble(w.price);
                        List<String> winUrls = w.winUrls;
                        List<String> lossUrls = w.lossUrls;
                        setBidResult(bidToken, priceA, JSON.toJSONString(winUrls), JSON.toJSONString(lossUrls));
                        return;
                    } catch (Exception e) {
                        // 价格解析失败时按失败处理
                    }
                }
                String failCode = w.failCode;
                String failMsg = w.failMsg;
                // An empty fail message is replaced with a default text.
                if (TextUtils.isEmpty(failMsg)) {
                    failMsg = StringDecoder.decode("");
                }
                failInUiThread(failCode, failMsg);
            }

            @Override
            public void onFail(String code) {
                // Request failures use code 504, with the callback's code string passed as the
                // message.
                failInUiThread(String.valueOf(504), code);
            }
        };
        // getBiddingToken2 is called a second time here, so it runs twice per bidding load.
        BiddingManager.getInstance().requestBidding(getBiddingToken2(), sceneAdId, positionId, resultCallback);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * Returns null here, so the error path in setAdvertisersEvent records no class name.
     */
    public Object getAdObject() {
        return null;
    }

    /**
     * A nested JSON string in the advertiser information is parsed, and two outer fields are
     * copied into it. The finally block then writes app name, developer, package, description and
     * title into the statistics bean.
     */
    @Override
    public void setAdvertisersEvent() {
        JSONObject adVertiserJson = null;
        try {
            // The cast requires getAdvertisersInformation to return a JSONObject; any other type
            // throws and is handled in the catch block.
            JSONObject advertisersInformationJson = (JSONObject) getAdvertisersInformation();
            if (advertisersInformationJson != null) {
                if (advertisersInformationJson.has(StringDecoder.decode(""))) {
                    String jsonSt = advertisersInformationJson.optString(StringDecoder.decode(""), StringDecoder.decode(""));
                    adVertiserJson = new JSONObject(jsonSt);

                    adVertiserJson.put(StringDecoder.decode(""), advertisersInformationJson.optString(StringDecoder.decode(""), null));
                    adVertiserJson.put(StringDecoder.decode(""), advertisersInformationJson.optString(StringDecoder.decode(""), null));
                }
            }
        } catch (Throwable th) {
            // 广告主信息读取失败时，记录广告对象的类名
            LogUtils.loge(null, StringDecoder.decode(""));
            if (getAdObject() != null) {
                mStatisticsAdBean.setAdReflectionAbnormalClassName(getAdObject().getClass().getName());
            }
        } finally {
            // Values are still copied if the later puts failed, because adVertiserJson is assigned
            // as soon as the nested string parses.
            if (adVertiserJson != null) {

                mStatisticsAdBean.setAdAppName(adVertiserJson.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(adVertiserJson.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(adVertiserJson.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(adVertiserJson.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(adVertiserJson.optString(StringDecoder.decode(""), null));
            }
        }
    }
}
