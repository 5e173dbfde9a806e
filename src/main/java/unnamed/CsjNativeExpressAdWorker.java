/*
 * Loads, renders and shows one template-rendered feed ad through TTAdSdk, as one worker in a
 * bidding chain. loadAd builds the slot, requests one ad, keeps the first result and renders it.
 * The render callback stores the view and its pixel size and reports loaded. A request error, an
 * empty result or a render failure each call loadNext. doShow only adds the view after a
 * successful render: it attaches the listeners and a dislike handler, then places the stored view
 * centered in the banner container. The expressAd field is shared by all callbacks and cleared by
 * destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲模板渲染信息流广告
 */
public class CsjNativeExpressAdWorker extends AbstractBiddingAdWorker {

    private TTNativeExpressAd expressAd;
    /**
     * Kept so that doShow can reattach the listener that loadAd created.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;
    private View adView;
    /**
     * Rendered size converted from dp to pixels. It stays 0 until onRenderSuccess, and in that
     * case doShow lets the view size itself.
     */
    private int adWidth;
    private int adHeight;

    public CsjNativeExpressAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String adType) {
        super(context, sourceConfig, positionConfig, adListener, params, adType);
    }

    /**
     * Builds the slot used by both loadAd and getBiddingToken2, so a bid token and the later
     * request describe the same slot. The width in dp comes from the banner container's inner
     * width. For example, 1080 px wide with 24 px padding on each side gives 1032 px, which is
     * then converted by pxToDp.
     */
    private AdSlot buildAdSlot3() {
        int expressWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            int width = bannerContainer.getWidth();
            width -= (bannerContainer.getPaddingLeft() + bannerContainer.getPaddingRight());
            // A container that has not been laid out yet reports width 0, and padding can push the
            // value below zero, so the 320 default stays in both cases.
            if (width > 0) {
                expressWidth = DensityUtils.pxToDp(width);
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressWidth, 0)
                .setImageAcceptedSize(640, 320);
        // The token is attached only when a bidding step has supplied one.
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid( bidToken);
        }
        return builder.build();
    }

    @Override
    public void loadAd() {

        AdSlot adSlot = buildAdSlot3();
        // The results arrive later through this listener, so loadAd returns before any outcome is
        // known.
        createAdNative2().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                loadFailStat(code + StringDecoder.decode("") + message);
                LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result moves on without recording a fail statistic.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    return;
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // The slot asks for one ad, so only the first is kept.
                expressAd = ads.get(0);
                
                setStatisticsRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new InstallDownloadListener(CsjNativeExpressAdWorker.this));
                // Built here and stored in a field so that doShow can reuse it.
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A render failure counts as a load failure: it is recorded and the worker
                        // moves on, just as for a request error.
                        LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + msg);
                        loadFailStat(code + StringDecoder.decode("") + msg);
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        adView = view;
                        // The SDK reports dp, and these fields hold pixels for the layout params
                        // in doShow.
                        adWidth = DensityUtils.dpToPx(width);
                        adHeight = DensityUtils.dpToPx(height);
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            // Loaded is reported only after rendering succeeds, not when the ad
                            // list arrives.
                            adListener.onAdLoaded();
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();
            }
        });
    }

    @Override
    public String getBiddingToken2() {
        AdSlot slot = buildAdSlot3();
        // Returns a token for the same slot that loadAd would request.
        return TTAdSdk.getAdManager().getBiddingToken(slot, true, 5);
    }

    @Override
    public void destroy() {
        // The parent teardown runs first. Clearing the field afterwards makes the dislike callback
        // skip its removal step.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    /**
     * 展示广告
     */
    @Override
    public void doShow(Activity activity) {

        // The dislike dialog needs an activity, so nothing is shown without one.
        if (activity == null) {
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
            return;
        }
        if (expressAd != null) {
            // The listeners are set again at show time together with the dislike handler, which is
            // the first point where an activity is available.
            expressAd.setDownloadListener(new InstallDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Picking a dislike reason removes the ad view from its parent and reports the
                    // ad as closed. Canceling does nothing.
                    if (expressAd != null) {
                        ViewUtils.removeParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }

        // A view that already has a parent is skipped, so a repeated doShow does not add it twice,
        // which Android's addView would reject.
        if ((adView != null) && (adView.getParent() == null)) {
            if ((params == null) || (params.getBannerContainer() == null)) {
                return;
            }
            ViewGroup container = params.getBannerContainer();
            // A full-width, centered FrameLayout wrapper is added to the container, and the ad
            // view goes inside it.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            FrameLayout fl = new FrameLayout(activity);
            layoutParams.gravity = Gravity.CENTER;
            container.addView(fl, layoutParams);
            // With a known rendered size, the ad gets exactly that size and is centered. Otherwise
            // it is added with default params.
            if ((adWidth > 0) && (adHeight > 0)) {
                FrameLayout.LayoutParams child = new FrameLayout.LayoutParams(adWidth, adHeight);
                child.gravity = Gravity.CENTER;
                fl.addView(adView, child);
            } else {
                fl.addView(adView);
            }


        }
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {

        // Reads advertiser details by reflection. It gets a private field of the SDK ad object,
        // then invokes a no-argument method on that value to get a JSONObject. Reflection errors
        // propagate to the caller. It returns null when no ad is held.
        if (expressAd == null) {
            return null;
        }
        Field declaredField = expressAd.getClass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(expressAd);
        Method method = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(fieldValue);
    }


}
