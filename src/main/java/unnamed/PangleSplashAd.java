/*
 * Loads a Pangle splash ad through TTAdNative, reports load, show, click, skip and time-over
 * events to the shared IAdListener, and adds the splash view to the banner container in doShow.
 * loadAd builds its request with createAdSlot and keeps the loaded ad in splashAd. When the
 * position's useIcon flag is set, it also wires the click-eye animation through
 * SplashClickEyeListener and the ClickEyeManager singleton. On error or timeout it calls loadNext
 * and records the failure. getBiddingToken2 builds its slot with the same createAdSlot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjcore.TTSplashUtil;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class PangleSplashAd extends AbstractBiddingAdWorker {
    /**
     * Set only in onSplashAdLoad and null until a load succeeds; doShow checks it before use.
     */
    private TTSplashAd splashAd;
    private SplashClickEyeListener clickEyeHelper;
    private ClickEyeManager clickEyeManager;
    /**
     * Read once from the position config; it picks the click-eye slot over the inherited
     * buildAdSlot and turns on the click-eye wiring and checkClickEyeSupport.
     */
    private boolean useIcon;

    public PangleSplashAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                          AdWorkerParams adWorkerParams, String s) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, s);
        this.useIcon = positionConfigItem.isUseIcon();
    }

    /**
     * Called on skip and on time-over; only in useIcon mode it logs whether the SDK reports
     * click-eye support, and in debug builds it also shows that text as a toast when support is
     * missing.
     */
    private void checkClickEyeSupport() {
        if (useIcon) {
            boolean clickEyeAnimationSupport = TTSplashUtil.isSupportSplashClickEye();

            final String tips = StringDecoder.decode("") + clickEyeAnimationSupport;
            LogUtils.logw(null, tips);
            if (SceneAdSdk.isDebug()) {
                if (!clickEyeAnimationSupport) {
                    Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * loadAd and getBiddingToken2 both build their slot here, so the bid token and the load
     * request use the same size and code id.
     */
    private AdSlot createAdSlot() {
        AdSlot.Builder builder;
        if (useIcon) {
            // sized to the banner container when it is laid out, else to the screen
            builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);

            // With no container the 1080x1920 default stays; a container not yet laid out reports
            // 0, so a 0x0 container gets the app screen size while a laid-out 1080x600 one
            // requests exactly 1080x600.
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int w = bannerContainer.getWidth();
                int h = bannerContainer.getHeight();
                if (w > 0 && h > 0)
                    builder.setImageAcceptedSize(w, h);
                else
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
            }

            // An empty or null token leaves the slot without a bid.
            if (!TextUtils.isEmpty(bidToken))
                builder.withBid(bidToken);
            return builder.build();
        } else {
            return buildAdSlot();
        }
    }

    /**
     * Needs an Activity context because the listener keeps the activity and the manager takes its
     * decor view; for any other context it only logs an error and clickEyeHelper stays unset. The
     * banner container, not the ad's splash view, is the view handed to the listener.
     */
    private void showClickEye(TTSplashAd ad, View splashView) {
        if (ad != null && splashView != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                clickEyeHelper = new SplashClickEyeListener(
                        activity,
                        ad,
                        params.getBannerContainer(),
                        params.isShouldShowTTSplashAnim()
                );
                ad.setSplashClickEyeListener(clickEyeHelper);
                clickEyeManager = ClickEyeManager.getInstance();
                // Stores the ad, its splash view and the window decor view in the shared
                // singleton, which SplashClickEyeListener reads again and clears in its finish
                // callback.
                clickEyeManager.setSplashInfo(ad, splashView, activity.getWindow().getDecorView());
                return;
            }
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
        }
    }

    @Override
    public void loadAd() {
        AdSlot adSlot = createAdSlot();
        // 5000 is the SDK load timeout; when it elapses onTimeout runs instead of onSplashAdLoad.
        createAdNative2().loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // Both failure paths call loadNext before loadFailStat; here the recorded text
                // joins the numeric code and the message.
                loadNext();
                loadFailStat(code + StringDecoder.decode("") + message);
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {

                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));

                splashAd = ad;
                // Request ids come from the ad's media extra info and are set before onAdLoaded is
                // reported.
                setStatisticsRequestIds(splashAd.getMediaExtraInfo());

                if (useIcon) {
                    LogUtils.logw(AD_LOG_TAG, StringDecoder.decode(""));
                    // Click-eye wiring runs before onAdLoaded, so clickEyeHelper is in place
                    // before the ad can be shown or clicked.
                    showClickEye(splashAd, splashAd.getSplashView());
                } else {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                }

                if (adListener != null)
                    adListener.onAdLoaded();

                // 设置下载监听
                splashAd.setDownloadListener(new InstallDownloadListener(PangleSplashAd.this));
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null)
                            adListener.onAdClicked();

                        // A click removes any click-eye view left by the animation and clears the
                        // reference, so a second click finds nothing to remove.
                        if (clickEyeHelper != null && clickEyeHelper.clickEyeView != null) {
                            TTSplashUtil.removeFromParent(clickEyeHelper.clickEyeView);
                            clickEyeHelper.clickEyeView = null;
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null)
                            adListener.onAdShowed();
                    }

                    // Skip and time-over both run the support check but report differently: skip
                    // as onAdClosed, time-over as onVideoFinish.
                    @Override
                    public void onAdSkip() {
                        checkClickEyeSupport();
                        if (adListener != null)
                            adListener.onAdClosed();
                    }

                    @Override
                    public void onAdTimeOver() {
                        checkClickEyeSupport();
                        if (adListener != null)
                            adListener.onVideoFinish();
                    }
                });
            }

            @Override
            public void onTimeout() {
                loadNext();
                loadFailStat(StringDecoder.decode(""));
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }
        }, 5000);
    }

    @Override
    public String getBiddingToken2() {
        // Same slot as loadAd; the true and 3 arguments are passed unchanged to the SDK's
        // getBiddingToken.
        AdSlot adSlot = createAdSlot();
        return TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 3);
    }

    @Override
    public Object getAdObject() {
        return splashAd;
    }

    @Override
    public void doShow(Activity activity) {
        // Adding only when the view has no parent keeps repeated doShow calls from adding it
        // twice, since addView rejects a view that already has a parent.
        if (splashAd != null && splashAd.getSplashView().getParent() == null) {
            if (params != null && params.getBannerContainer() != null)
                params.getBannerContainer().addView(splashAd.getSplashView());
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    // reads the advertiser info from the SDK's internal ad object via reflection
    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // The field and method names both come from StringDecoder; a missing field or method, or a
        // value that is not a JSONObject, surfaces as the declared Throwable.
        Field field = splashAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object value = field.get(splashAd);
        Method getPlatformInfo =
                value.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) getPlatformInfo.invoke(value);
    }

    // 闪开屏
    public static class SplashClickEyeListener implements ISplashClickEyeListener {
        /**
         * A soft reference lets the activity be reclaimed; startClickEye checks it for null before
         * each use.
         */
        private SoftReference<Activity> activityRef;
        private TTSplashAd splashAd;
        private View splashView;
        /**
         * Holds the view returned by the animation; the outer ad's click handler reaches this
         * private field directly and nulls it after removing the view.
         */
        private View clickEyeView;
        private boolean shouldShowAnim;

        public SplashClickEyeListener(Activity activity, TTSplashAd ad, View splashView, boolean shouldShowAnim) {
            activityRef = new SoftReference<>(activity);
            splashAd = ad;
            this.splashView = splashView;
            this.shouldShowAnim = shouldShowAnim;
        }

        /**
         * Returns quietly if the activity was reclaimed or the ad or view is missing. The content
         * root is passed as both container arguments, and when the animation ends the SDK is told
         * through splashClickEyeAnimationFinish.
         */
        private void startClickEye() {
            if (activityRef.get() == null || splashAd == null || splashView == null) {
                return;
            }

            ClickEyeManager animManager = ClickEyeManager.getInstance();
            ViewGroup rootView = (ViewGroup) activityRef.get()
                    .findViewById(android.R.id.content);
            clickEyeView = animManager.startSplashClickEyeAnimation(splashView, rootView, rootView, new ClickEyeManager.ClickEyeAnimationCallback() {
                @Override
                public void onAnimationStart(int top) {

                }

                @Override
                public void onAnimationEnd() {
                    if (splashAd != null) {
                        splashAd.splashClickEyeAnimationFinish();
                    }
                }
            });
        }

        @Override
        public boolean isSupportSplashClickEye(boolean isSupport) {
            // Records the SDK's support flag in the singleton for onSplashClickEyeAnimationFinish
            // to read, and returns false whatever isSupport is.
            ClickEyeManager.getInstance().setSupportSplashClickEye(isSupport);
            return false;
        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            // The click-eye view is removed only when the animation was requested and support was
            // recorded as true, but the singleton's splash data is cleared in every case.
            ClickEyeManager animManager = ClickEyeManager.getInstance();
            boolean isAnimDone = animManager.isSupportSplashClickEye();
            if (shouldShowAnim && isAnimDone) {
                LogUtils.logi(null, StringDecoder.decode(""));
                TTSplashUtil.removeFromParent(clickEyeView);
            }
            animManager.clearSplashStaticData();
        }

        @Override
        public void onSplashClickEyeAnimationStart() {
            // Without shouldShowAnim nothing starts here, and clickEyeView stays null for the
            // finish callback.
            if (shouldShowAnim) {
                startClickEye();
            }
        }
    }

}
