/*
 * An abstract reward-video ad worker that finds an Activity at construction and allows caching
 * only when one is found. When property is 5 and the bid type is 1, loadAfterInit first asks for a
 * server-side bid. It posts the result to the UI thread, reads the first bid of the first seat,
 * divides its price by 100 and stores it through setBidResult. In every other case it clears
 * cached values and loads directly. Verify and report URLs are built by replacing tokens in
 * templates and sent as text requests whose callbacks only log. Subclasses get bidding win and
 * loss callbacks only when bidding is on and the mode is not s2s.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.view.style.IInteractionAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.gdtcore.GDTSource;

import java.util.List;

import org.json.JSONObject;

/**
 * 激励视频ad worker
 *
 */
public abstract class RewardVideoWorker extends BaseAdWorker {

    /**
     * These three tokens are searched for in verifyUrl and reportTemplate, and each occurrence is
     * replaced when a URL is built.
     */
    private static final String indexPlaceholder = StringDecoder.decode("");
    private static final String sourcePlaceholder = StringDecoder.decode("");
    private static final String ecpmPlaceholder = StringDecoder.decode("");

    /**
     * Read once, at construction. The value 1 (MODE_NORMAL) selects the server-side bid path in
     * loadAfterInit, reportVerify, reportUrl and applyEcpmPrice.
     */
    public final int biddingMode = AdConfigManager2.getInstance().getBidType();
    public Activity activity;

    public RewardVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adStrategyBean, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, adStrategyBean, adListener, params, positionId);
        // Prefer the Activity behind the given context, and fall back to the top Activity if there
        // is none; the field can still end up null.
        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolveAdSourceType(this);
    }

    @Override
    public boolean isSupportCache() {
        // Caching is allowed only when an Activity was found at construction.
        if (activity != null) {
            return true;
        }
        return false;
    }

    /**
     * 是否是s2s竞价模式
     */
    @Override
    public boolean isBiddingModeS2s() {
        // Only bid type 1 counts as s2s, so every other value, including MODE_NONE (-1) and
        // MODE_BIDDING (5), returns false.
        return biddingMode == BiddingModeConstants.MODE_NORMAL;
    }

    /**
     * These are the bid-type values that biddingMode can hold; this class itself only ever
     * compares against 1.
     */
    public interface BiddingModeConstants {
        int MODE_NORMAL = 1;
        int MODE_SECOND = 2;
        int MODE_THIRD = 3;
        int MODE_FOURTH = 4;

        int MODE_NONE = -1;

        int MODE_BIDDING = 5;

    }

    //region bidding callback

    public abstract void onBiddingLoss(String winBidderName, int winBiddingPrice);

    /**
     * Called only from biddingECPMWin, after the superclass has run, and only when bidding is on
     * and the mode is not s2s.
     */
    public abstract void onBiddingWin();

    @Override
    public void biddingECPMLoss(AdLoader lostLoader) {
        // The superclass handling runs before the subclass is notified.
        super.biddingECPMLoss(lostLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            // The winner name is picked from the lost loader's source type. The price passed on is
            // this worker's own bidPrice field.
            String winBiddingName = lostLoader.getSource().getSourceType().equals(StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode("");
            int winBidPrice = bidPrice;
            onBiddingLoss(winBiddingName, winBidPrice);
        }
    }

    @Override
    public void biddingECPMWin(AdLoader winLoader) {
        super.biddingECPMWin(winLoader);
        if (isBiddingMode() && !isBiddingModeS2s()) {
            onBiddingWin();
        }
    }

    //endregion

    /**
     * 上报广告源的竞价信息
     */
    @Override
    public void reportSourceAd() {
        // The source type of the current loader is hashed and passed to reportUrl, which sends
        // nothing unless property is 5 and the bid type is 1.
        reportUrl(HashUtils.hash(loader.getSource().getSourceType()), bidPrice, 1);
    }

    /**
     * 替换地址中的占位符并发起请求
     */
    @Override
    public void reportVerify() {
        // Nothing is sent unless a verify URL exists, property is 5 and the bid type is 1.
        if (verifyUrl != null && property == 5 && biddingMode == 1) {
            String index = String.valueOf(this.index);
            // An index of 0 replaces the token with an empty string; an index of 3 puts "3" in its
            // place.
            String url = verifyUrl.replace(indexPlaceholder, this.index == 0 ? "" : index);
            LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + url);
            // Success and error only produce log lines; nothing else reacts to the outcome.
            TextRequest request = TextRequest.newBuilder(SceneAdSdk.getApplication())
                    .url(url)
                    .successListener(this::onReportSuccess)
                    .errorListener(this::onReportError)
                    .build();
            request.execute();
        }
    }

    /**
     * Has the same guard as reportVerify but uses reportTemplate. pos fills the index token (0
     * becomes empty), sourceType fills the source token and ecpm fills the ecpm token, so pos 2
     * and ecpm 4 put "2" and "4" into the URL.
     */
    public void reportUrl(String sourceType, int pos, int ecpm) {
        if (reportTemplate != null && property == 5 && biddingMode == 1) {
            String index = String.valueOf(pos);
            String url = reportTemplate
                    .replace(indexPlaceholder, pos == 0 ? "" : index)
                    .replace(sourcePlaceholder, sourceType)
                    .replace(ecpmPlaceholder, String.valueOf(ecpm));
            LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + url);
            TextRequest request = TextRequest.newBuilder(SceneAdSdk.getApplication())
                    .url(url)
                    .successListener(this::onBidSuccess)
                    .errorListener(this::onBidError)
                    .build();
            request.execute();
        }
    }

    @Override
    public INativeAdRender wrapperRender(INativeAdRender render) {
        return new NativeAdRenderWrapper(render);
    }

    @Override
    public IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return new InteractionAdRenderDelegate(render);
    }

    public RewardVideoAD createRewardVideoAd(Context context, String posId, RewardVideoADListener listener, String customData) {
        // An empty or null customData uses the three-argument constructor; otherwise true and
        // customData are passed as well.
        RewardVideoAD mRewardVideoAd = TextUtils.isEmpty(customData) ? new RewardVideoAD(context, posId,
                listener) : new RewardVideoAD(context, posId, listener, true, customData);
        // Server-side verification options are always set, with the user id and extra data built
        // by this worker.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build();
        mRewardVideoAd.setServerSideVerificationOptions(options);
        return mRewardVideoAd;
    }

    public String getAppId2() {
        // Throws ClassCastException if the source is not a GDTSource.
        return ((GDTSource) getSource()).getAppId();
    }

    //region bidding

    private void onBidSuccess(String response) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onBidError(VolleyError error) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onReportSuccess(String response) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void onReportError(VolleyError error) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    //endregion

    //region ecpm

    public void applyEcpmPrice(int ecpm, String maxEcpmPrice) {
        // With property 5 and bid type 1, the ecpmPrice already stored from the bid is applied,
        // and nothing changes if it is null. With property 5 and any other bid type, ecpm is read
        // in hundredths, so 1234 becomes 12.34, and -1 means no value.
        if (property == 5) {
            if (biddingMode == 1) {
                if (ecpmPrice != null) {
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
            } else {
                if (ecpm != -1) {
                    double price = ecpm;
                    setCurADSourceEcpmPrice(price / 100);
                }
            }
        } else {
            // Outside property 5, maxEcpmPrice is parsed instead. A null or non-numeric string
            // throws, and the current price then stays as it was.
            try {
                setCurADSourceEcpmPrice(Double.valueOf(maxEcpmPrice));
            } catch (Exception e) {

            }
        }
    }

    //endregion

    @Override
    public void loadAfterInit() {
        if (property == 5) {
            if (biddingMode == 1) {
                // The SDK buyer id is sent along with the app id and position id in the bid
                // request.
                String buyerId = GDTAdSdk.getGDTAdManger().getBuyerId();
                AdRequestManager2.getInstance().requestBid(getAppId2(), positionId, buyerId, new ResultCallback3<BidResponse2>() {
                    @Override
                    public void onSuccess(BidResponse2 response) {
                        // Each response is handled on the UI thread.
                        ThreadUtils.runInUIThread(() -> handleResponse(response));
                    }

                    @Override
                    public void onFail(String message) {
                        // A failed bid request is reported with code 504.
                        onBidFailed(String.valueOf(504), message);
                    }

                    private void onBidFailed(String code, String message) {
                        ThreadUtils.runInUIThread(() -> handleFail(code, message));
                    }

                    private void handleFail(String code, String message) {
                        // Once the worker has timed out, a late failure is dropped so it does not
                        // start another load.
                        if (isWorkerTimeOut(RewardVideoWorker.this)) {
                            return;
                        }
                        // Moves on to the next source, records a failure stat with the code and
                        // message, and sends the report with an empty source, index 0 and ecpm 4.
                        triggerLoadNext(RewardVideoWorker.this);
                        reportLoadFail(RewardVideoWorker.this, code + StringDecoder.decode("") + message);
                        reportUrl("", 0, 4);
                    }

                    private void handleResponse(BidResponse2 response2) {
                        // A response that arrives after the timeout is dropped.
                        if (hasTimedOut(RewardVideoWorker.this)) {
                            return;
                        }
                        final String token = response2.token;
                        List<BidResponse2.SeatBid> seatBids = response2.seatBids;
                        // Only the first bid of the first seat is used. A missing seat list, bid
                        // list or price counts as a failure, with the response's noBidReason as
                        // the code.
                        if (seatBids == null || seatBids.isEmpty()) {
                            onBidFailed(response2.noBidReason, StringDecoder.decode(""));
                            return;
                        }
                        List<BidResponse2.SeatBid.Bid> bids = seatBids.get(0).bids;
                        if (bids == null || bids.isEmpty()) {
                            onBidFailed(response2.noBidReason, StringDecoder.decode(""));
                            return;
                        }
                        BidResponse2.SeatBid.Bid bid = bids.get(0);
                        if (bid.price == null) {
                            onBidFailed(response2.noBidReason, StringDecoder.decode(""));
                            return;
                        }
                        try {
                            // The price is in hundredths, so "250" becomes 2.5. A non-numeric
                            // price throws and is treated as a failed bid.
                            final double price = Double.parseDouble(bid.price);
                            applyBidResult(RewardVideoWorker.this, token, price / 100, bid.notifyUrl, bid.lossUrl);
                        } catch (Exception e) {
                            onBidFailed(response2.noBidReason, StringDecoder.decode(""));
                        }
                    }
                });
            } else {
                // Clears positionCache and ecpmPrice so no earlier bid value carries into this
                // direct load.
                this.positionCache = null;
                this.ecpmPrice = null;
                loadWithoutBidding();
            }
        } else {
            this.positionCache = null;
            this.ecpmPrice = null;
            loadWithoutBidding();
        }
    }

    /**
     * These static helpers let the anonymous bid callback act on the worker through an explicit
     * reference.
     */
    public static void applyBidResult(RewardVideoWorker rewardVideoWorker, String token, Double price, String notifyUrl, String lossUrl) {
        rewardVideoWorker.setBidResult(token, price, notifyUrl, lossUrl);
    }

    /**
     * Reads the same isTimeOut flag as isWorkerTimeOut.
     */
    public static boolean hasTimedOut(RewardVideoWorker rewardVideoWorker) {
        return rewardVideoWorker.isTimeOut;
    }

    public static void triggerLoadNext(RewardVideoWorker rewardVideoWorker) {
        rewardVideoWorker.loadNext();
    }

    public static void reportLoadFail(RewardVideoWorker rewardVideoWorker, String message) {
        rewardVideoWorker.loadFailStat(message);
    }

    public static boolean isWorkerTimeOut(RewardVideoWorker rewardVideoWorker) {
        return rewardVideoWorker.isTimeOut;
    }

    //region 统计

    @Override
    public void setAdvertisersEvent() {
        // Copies fields from the advertiser information into mStatisticsAdBean, including two
        // taken from a JSON string nested inside it.
        JSONObject jsonObject = null;
        try {
            JSONObject advertisersInformation = (JSONObject) getAdvertisersInformation();
            if (advertisersInformation != null) {
                jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                jsonObject.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                jsonObject.put(StringDecoder.decode(""), advertisersInformation.optString(StringDecoder.decode(""), null));
                // The nested object is parsed from a string field. A parse failure throws and
                // lands in the catch below.
                JSONObject jsonObject2 = new JSONObject(advertisersInformation.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), jsonObject2.optString(StringDecoder.decode(""), null));
                jsonObject.put(StringDecoder.decode(""), jsonObject2.optString(StringDecoder.decode(""), null));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtils.loge(null, StringDecoder.decode(""));
        } finally {
            if (jsonObject != null) {
                // This runs in finally, so fields put into jsonObject before a failure are still
                // copied. Keys that are missing give null.
                mStatisticsAdBean.setAdAppName(jsonObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppDeveloperName(jsonObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdAppPackageName(jsonObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdDesc(jsonObject.optString(StringDecoder.decode(""), null));
                mStatisticsAdBean.setAdTitle(jsonObject.optString(StringDecoder.decode(""), null));
            }
        }
    }

    //endregion

}
