/*
 * Loads ads for a position through server-side bidding when property is 5, and through
 * loadWithoutBidding otherwise. loadAfterInit sends a bid request via AdRequestController and then
 * works on the UI thread. A usable first bid price is recorded as the ECPM through setBidResult;
 * any other outcome calls loadNext, records a failure statistic and calls retryLoad. The bidId and
 * primaryId strings serve as URLs for TextRequest calls whose outcomes only reach log methods:
 * onLoadStart sends the bid one and retryLoad the primary one. notifyShowFailed counts a show
 * failure and forwards it to the listener, unwrapping an IAdListenerProxy when two classes resolve
 * by name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.IAdListenerProxy;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.mobvistacore.mobvistaSource;

import java.util.List;

public abstract class ActivityAdLoader extends BaseAdWorker {

    /**
     * Host activity for the ad, taken from the constructor's context, with the top activity as
     * fallback when the context does not lead to one.
     */
    public Activity activity;

    public ActivityAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);

        activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
    }

    /**
     * Sends the bid URL request, but only when loadWithBidId's conditions hold.
     */
    public void onLoadStart() {
        loadWithBidId();
    }

    private void logVolleyError(VolleyError error) {
        LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));
    }

    private void logBidVolleyError(VolleyError error) {
        LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));
    }

    @Override
    public void retryLoad() {
        loadWithPrimaryId();
    }

    @Override
    public void loadWithBidId() {
        // All three must hold: a bid URL, property 5 and bidding enabled. Otherwise no request is
        // sent and nothing is reported.
        if (this.bidId != null && this.property == 5 && this.bidEnabled) {
            LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode("") + this.bidId);
            // The request runs on the application context rather than the activity, and its
            // response and errors go only to the log methods.
            TextRequest request = (TextRequest) TextRequest.newBuilder(SceneAdSdk.getApplication())
                    .url(this.bidId)
                    .successListener(s -> logBidResponse(s))
                    .errorListener(e -> logBidVolleyError(e))
                    .build();
            request.execute();
        }
    }

    public void loadWithPrimaryId() {
        // Unlike loadWithBidId, this does not check bidEnabled, so a retry can reach primaryId
        // even when bidding is off.
        if (this.primaryId != null && this.property == 5) {
            LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode("") + this.primaryId);
            TextRequest request = (TextRequest) TextRequest.newBuilder(SceneAdSdk.getApplication())
                    .url(this.primaryId)
                    .successListener(s -> logResponse(s))
                    .errorListener(e -> logVolleyError(e))
                    .build();
            request.execute();
        }
    }

    public static class PlacementInfo {
        public String placementRequestId;
        public PlacementInfo(String r) {
            placementRequestId = r;
        }
    }

    /**
     * Copies a non-empty placement request id into the statistics bean. Null info or a null or
     * empty id leaves the bean's current value unchanged.
     */
    public void applyPlacementRequest(PlacementInfo info) {
        if (info != null) {
            String requestId = info.placementRequestId;
            if (!TextUtils.isEmpty(requestId)) {
                mStatisticsAdBean.setPlacementRequestId(requestId);
            }
        }
    }

    /**
     * showFailStat runs before any listener is told, so the failure is counted even with no
     * listener. failMsg joins the code, a decoded separator and the message.
     */
    public void notifyShowFailed(int i2, String msg) {
        String failMsg = i2 + StringDecoder.decode("") + msg;
        LogUtils.logi(AD_LOG_TAG, getClass().getSimpleName() +
                StringDecoder.decode("") + failMsg);
        showFailStat(failMsg);
        Class<?> secondRequiredClass = null;
        Class<?> firstRequiredClass = null;
        // If the first lookup throws, the second is not attempted. Either failure leaves
        // classesFound false, which sends control to the plain listener call below.
        try {
            firstRequiredClass = Class.forName(StringDecoder.decode(""));
            secondRequiredClass = Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            LogUtils.loge(null, StringDecoder.decode(""));
        }
        boolean classesFound = firstRequiredClass != null && secondRequiredClass != null;
        if (classesFound) {
            IAdListener iAdListener = adListener;
            // A proxy is bypassed in favour of its wrapped listener: an IAdListener2 receives an
            // ErrorInfo with the code and message, and any other listener gets the no-argument
            // callback. Because of the return, the proxy itself is never called here, and a null
            // source listener gets nothing.
            if (iAdListener instanceof IAdListenerProxy) {
                IAdListener sourceListener = ((IAdListenerProxy) iAdListener).getSourceListener();
                if (sourceListener instanceof IAdListener2) {
                    ((IAdListener2) sourceListener).onAdShowFailed(new ErrorInfo(i2, msg));
                } else if (sourceListener != null) {
                    sourceListener.onAdShowFailed();
                }
                return;
            }
        }
        // Reached when a class lookup failed or the listener is not a proxy.
        if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public void loadAfterInit() {
        if (this.property == 5) {
            // The source must be a mobvistaSource or the cast throws ClassCastException. Its app
            // id is sent with the worker params, source type, position id and the bidding buyer
            // uid for this context.
            AdRequestController.getInstance().requestAd(
                    ((mobvistaSource) getSource()).getAppId(),
                    params,
                    getAdSourceType(),
                    positionId,
                    BidManager.getBuyerUid(context),
                    new ResultCallback3<AdResponse>(){
                        // Failure handling always moves to the UI thread, whether it starts in
                        // onFail or in a success response that cannot be used.
                        private void postFailure(final String str, final String str2) {
                            ThreadUtils.runInUIThread(() -> handleFail(str, str2));
                        }

                        private void handleFail(final String str, final String str2) {
                            // A result that arrives after the timeout is ignored, so nothing is
                            // advanced or counted for it.
                            if (ActivityAdLoader.isAdTimedOut(ActivityAdLoader.this)) {
                                return;
                            }
                            // The order is: advance to the next ad, record the failure with code
                            // and message joined by a decoded separator, then retry with the
                            // primary URL.
                            ActivityAdLoader.loadNextAd(ActivityAdLoader.this);
                            ActivityAdLoader.reportLoadFail(ActivityAdLoader.this, str + StringDecoder.decode("") + str2);
                            ActivityAdLoader.this.retryLoad();
                        }

                        private void handleSuccess(final AdResponse adResponse) {
                            AdResponse.BidItem.BidDetail bidDetail;
                            if (ActivityAdLoader.isAdTimedOutForResult(ActivityAdLoader.this)) {
                                return;
                            }
                            String str = adResponse.bidId;
                            List<AdResponse.BidItem> list = adResponse.bidItems;
                            // Only the first detail of the first bid item is read. For example,
                            // price "1.25" becomes 1.25 and is reported with that detail's source
                            // id and name. A missing list, an empty price or text like "abc",
                            // whose NumberFormatException is swallowed, falls through to
                            // postFailure with the response's errorCode.
                            if (list != null && !list.isEmpty()) {
                                List<AdResponse.BidItem.BidDetail> list2 = list.get(0).bidDetails;
                                if (list2 != null && !list2.isEmpty() && !TextUtils.isEmpty((bidDetail = list2.get(0)).price)) {
                                    try {
                                        Double parseDouble = Double.parseDouble(bidDetail.price);
                                        ActivityAdLoader.reportEcpm(ActivityAdLoader.this,
                                                str,
                                                parseDouble,
                                                bidDetail.sourceId,
                                                bidDetail.sourceName);
                                        return;
                                    } catch (Exception unused) {
                                    }
                                }
                            }
                            postFailure(adResponse.errorCode, StringDecoder.decode(""));
                        }

                        @Override
                        public void onSuccess(final AdResponse adResponse) {
                            ThreadUtils.runInUIThread(() -> {
                                handleSuccess(adResponse);
                            });
                        }


                        @Override
                        public void onFail(final String str2) {
                            // Transport failures are reported with the code "504" and the
                            // callback's message.
                            postFailure(String.valueOf(504), str2);
                        }

                    }
            );
        } else {
            // Any property other than 5 skips bidding entirely.
            loadWithoutBidding();
        }

    }

    /**
     * Both timeout helpers read the same isTimeOut flag. They differ only in which callback path
     * calls them.
     */
    public static boolean isAdTimedOutForResult(ActivityAdLoader loader) {
        return loader.isTimeOut;
    }

    public static boolean isAdTimedOut(ActivityAdLoader loader) {
        return loader.isTimeOut;
    }

    public static void loadNextAd(ActivityAdLoader activityAdLoader) {
        activityAdLoader.loadNext();
    }

    public static void reportEcpm(ActivityAdLoader activityAdLoader, String str, Double d2, String str2, String str3) {
        activityAdLoader.setBidResult(str, d2, str2, str3);
    }

    public static void reportLoadFail(ActivityAdLoader activityAdLoader, String str) {
        activityAdLoader.loadFailStat(str);
    }

    private void logResponse(String adResponseStr) {
        LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));
    }

    private void logBidResponse(String adResponseStr) {
        LogUtils.logd(StringDecoder.decode("") + sceneAdId, StringDecoder.decode(""));
    }
}
