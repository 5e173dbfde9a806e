/*
 * Loads an ad, optionally after a server bid. In bidding mode loadAfterInit sends the source's app
 * id and the position id through DeviceInfoController. The reply is handled on the UI thread,
 * where the first bid's price is stored with setBidResult. An empty, unparsable or failed reply
 * instead starts the next loader, records a failure stat and reports the eCPM. Outside bidding
 * mode the work goes to loadWithoutBidding. The two upload methods sign an eCPM with the source's
 * app key, put it into a stored URL, send that request and only log the outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.sigmobcore.SigmobSource;

import java.math.BigDecimal;
import java.util.List;

/**
 * 支持竞价的广告加载器
 */
public abstract class BiddingAdLoader extends BaseAdWorker {

    /**
     * Text searched for in the stored bid URLs; both upload methods replace each occurrence with
     * the signed price.
     */
    private static final String priceMacro = StringDecoder.decode("");
    /**
     * Resolved once at construction; cache and preload support both depend on it being non-null.
     */
    public Activity activity;

    public BiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sourceId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sourceId);
        this.activity = ActivityUtils.getActivityByContext(context);
        // When the context leads to no activity, the top activity is used, and that can still
        // leave the field null.
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    @Override
    public boolean isSupportCache() {
        return activity != null;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // eCPM is calculated only when this loader runs in bidding mode.
        return isBiddingMode();
    }

    @Override
    public boolean isSupportPreLoad() {
        return activity != null;
    }

    @Override
    public void loadAfterInit() {
        if (isBiddingMode()) {
            // getSource() must be a SigmobSource here and in both upload methods, otherwise the
            // cast throws ClassCastException.
            DeviceInfoController.getInstance().postAppInfo(((SigmobSource) getSource()).getAppId(), positionId, new ResultCallback3<BidResponse>() {
                @Override
                public void onSuccess(final BidResponse response) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            handleBidResponse(response);
                        }
                    });
                }

                @Override
                public void onFail(String errorMessage) {
                    // A failed request is reported with the fixed code "504" plus the callback's
                    // message.
                    postFailure(String.valueOf(504), errorMessage);
                }

                private void handleBidResponse(BidResponse response) {
                    // A reply that arrives after the loader timed out is dropped without any
                    // report.
                    if (isTimeOut) return;

                    String bidId = response.bidId;
                    List<BidResponse.SeatBid> seatBids = response.seatBids;
                    if (seatBids == null || seatBids.isEmpty()) {
                        postFailure(response.noBidReason, StringDecoder.decode(""));
                        return;
                    }
                    // Only the first seat bid and its first bid are used; any others are ignored.
                    List<BidResponse.SeatBid.Bid> bidList = seatBids.get(0).bids;
                    if (bidList == null || bidList.isEmpty()) {
                        postFailure(response.noBidReason, StringDecoder.decode(""));
                        return;
                    }
                    BidResponse.SeatBid.Bid bid = bidList.get(0);
                    String price = bid.price; // 价格
                    // A price such as "12.5" parses to 12.5 and is stored with the bid id and the
                    // notice and loss URLs. An empty price, or text such as "abc" whose
                    // NumberFormatException is caught, falls through to the failure with the
                    // response's no-bid reason.
                    if (!TextUtils.isEmpty(price)) {
                        try {
                            Double p = Double.parseDouble(price);
                            setBidResult(bidId, p, bid.noticeUrl, bid.lossUrl);
                            return;
                        } catch (Exception ignored) {
                        }
                    }
                    postFailure(response.noBidReason, StringDecoder.decode(""));
                }

                // Failures are always posted to the UI thread, even from code already running
                // there, so handleFailure runs in a later message.
                private void postFailure(final String errorCode, final String errorMessage) {
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            handleFailure(errorCode, errorMessage);
                        }
                    });
                }

                private void handleFailure(String errorCode, String errorMessage) {
                    // Checked again because the timeout can fire between posting and running.
                    if (isTimeOut) return;

                    // The next loader starts before the failure stat is written; the stat text
                    // joins the code and the message with a separator.
                    loadNext();

                    String errorMsg = errorCode + StringDecoder.decode("") + errorMessage;
                    loadFailStat(errorMsg);
                    uploadBidEcpm();
                }
            });

        } else {
            loadWithoutBidding();
        }
    }

    @Override
    public void uploadBidEcpm() {
        // Nothing is sent without a cached bid URL, bidding mode and a loader.
        if (cacheBidUrl == null || !isBiddingMode() || loader == null) {
            return;
        }

        LogUtils.logd(StringDecoder.decode("") + sceneAdId,
                StringDecoder.decode(""));

        // The price comes from the loader's eCPM, not this worker's, and ecpmToCents turns it into
        // an int before signing.
        double ecpmDouble = loader.getEcpmByProperty();

        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + ecpmDouble);

        int ecpm = ecpmToCents(ecpmDouble);

        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + ecpm);

        String priceEncrypt = SigmobSignUtils.signPrice(((SigmobSource) getSource()).getSigmobAppKey(), String.valueOf(ecpm));

        // The field is overwritten with the substituted URL, so a second call finds no placeholder
        // left to replace.
        cacheBidUrl = cacheBidUrl.replace(priceMacro, priceEncrypt);
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + cacheBidUrl);
        // The response only reaches the logging callbacks below; no state changes on success or
        // failure.
        TextRequest.newBuilder(SceneAdSdk.getApplication())
                .url(cacheBidUrl)
                .successListener(response -> logBidResponse(response))
                .errorListener(error -> logBidFailure(error))
                .build()
                .execute();
    }

    @Override
    public void uploadBidEcpmFromProperty() {
        if (bidUrl == null || !isBiddingMode()) {
            return;
        }

        LogUtils.logd(StringDecoder.decode("") + sceneAdId,
                StringDecoder.decode(""));

        // Uses this worker's own eCPM. For 1.5, ecpm * 100 is 150.0 and BigDecimal.valueOf gives
        // "150.0", which is signed as is, unlike the int produced in uploadBidEcpm.
        double ecpm = getEcpmByProperty();

        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + ecpm);

        String s1 = BigDecimal.valueOf(ecpm * 100).toString();

        LogUtils.logd(AD_LOG_TAG, StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + s1);
        String priceEncrypt = SigmobSignUtils.signPrice(((SigmobSource) getSource()).getSigmobAppKey(), s1);

        // Same overwrite as in uploadBidEcpm, here on bidUrl.
        bidUrl = bidUrl.replace(priceMacro, priceEncrypt);
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode("") + bidUrl);
        TextRequest.newBuilder(SceneAdSdk.getApplication())
                .url(bidUrl)
                .successListener(response -> logPriceResponse(response))
                .errorListener(error -> logPriceFailure(error))
                .build()
                .execute();
    }

    /**
     * bid上报成功回调
     *
     * @param response 结果
     */
    private void logBidResponse(String response) {
        // Writes a debug line only; the response body is not read.
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * bid上报失败回调
     *
     * @param error 结果
     */
    private void logBidFailure(VolleyError error) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * price上报成功回调
     *
     * @param response 结果
     */
    private void logPriceResponse(String response) {
        // Like the bid callbacks, the price callbacks only log and neither retry nor change state.
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * price上报失败回调
     *
     * @param error 结果
     */
    private void logPriceFailure(VolleyError error) {
        LogUtils.logd(AD_LOG_TAG + StringDecoder.decode(""), StringDecoder.decode(""));
    }
}
