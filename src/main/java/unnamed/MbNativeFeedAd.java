/*
 * Loads and shows a single MBridge native advanced (feed) ad and reports its events through the
 * shared ad listener. loadWithoutBidding sizes and configures an MBNativeAdvancedHandler. The
 * handler's listener forwards clicks, impressions and closes, and after a load it either reports
 * success or records a stat and moves to the next source with loadNext. doShow must follow a
 * successful load, because it attaches the handler's view to the banner container from the worker
 * params. destroy detaches that view and releases the handler, and any later doShow reports a show
 * failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;

public class MbNativeFeedAd extends ActivityAdLoader {
    private MBNativeAdvancedHandler nativeHandler;

    public MbNativeFeedAd(Context context, AdSource ad, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appId) {
        super(context, ad, positionConfigItem, adListener, adWorkerParams, appId);
    }

    @Override
    public void loadWithoutBidding() {
        // Without an activity the handler cannot be built. The failure is logged and counted, and
        // the chain moves on to the next source instead of waiting.
        if (activity == null) {
            String str = StringDecoder.decode("");
            LogUtils.loge(AD_LOG_TAG, str);
            loadFailStat(str);
            loadNext();
            return;
        }
        // Width is taken from the banner container when it exists. A zero width, from a container
        // not yet measured or no container at all, falls back to the screen width.
        int width = 0;
        if (params != null && params.getBannerContainer() != null) {
            width = params.getBannerContainer().getWidth();
        }
        if (width == 0) {
            width = ScreenUtils.getScreenWidth();
        }
        // Height keeps a 1.28:1 ratio. For example, a width of 1080 gives 1080 / 1.28 = 843.75,
        // which is truncated to 843.
        int height = (int) (width / 1.28f);
        nativeHandler = new MBNativeAdvancedHandler(activity, portionId, portionId2);
        nativeHandler.setNativeViewSize(width, height);
        nativeHandler.setCloseButtonState(MBMultiStateEnum.positive);
        nativeHandler.setPlayMuteState(1);
        nativeHandler.autoLoopPlay(3);
        nativeHandler.setAdListener(new NativeAdvancedAdListener() {
            @Override
            public void closeFullScreen(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onLeaveApp(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void showFullScreen(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onClick(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onLogImpression(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onClose(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // The handler field may be null if destroy ran before this callback. In that case
                // a PlacementInfo with a null request id is applied.
                String requestId = null;
                if (nativeHandler != null) {
                    requestId = nativeHandler.getRequestId();
                }
                applyPlacementRequest(new PlacementInfo(requestId));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + s);
                // Load failures are not passed to adListener. They are only counted, and the next
                // source is tried.
                loadFailStat(s);
                loadNext();
            }
        });
        nativeHandler.load();
    }

    @Override
    public void destroy() {
        super.destroy();
        // The ad view is removed from whatever parent holds it before release, so the container is
        // not left holding the view of a released ad. Removal errors are only printed, so release
        // still runs.
        if (nativeHandler != null) {
            if (nativeHandler.getAdViewGroup() != null && nativeHandler.getAdViewGroup().getParent() != null) {
                ViewGroup parent = (ViewGroup) nativeHandler.getAdViewGroup().getParent();
                try {
                    parent.removeView(nativeHandler.getAdViewGroup());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            nativeHandler.release();
            // Clearing the field makes any later doShow report a failure instead of using a
            // released handler.
            nativeHandler = null;
        }
    }

    @Override
    public void doShow(Activity activity) {
        if (nativeHandler == null) {
            showFailed(StringDecoder.decode(""));
            return;
        }
        // addSuccess turns true only when the ad is ready, a banner container exists and the ad
        // view has no parent yet. A second doShow after a successful one therefore fails, because
        // the view is already attached.
        boolean addSuccess = false;
        if (nativeHandler != null && nativeHandler.isReady()) {
            ViewGroup adGroup = nativeHandler.getAdViewGroup();
            if (params.getBannerContainer() != null) {
                if (adGroup.getParent() == null) {
                    // The SDK is given the showing activity through a weak reference, which does
                    // not keep the activity from being garbage-collected.
                    MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
                    addSuccess = true;
                    params.getBannerContainer().addView(adGroup);
                    nativeHandler.onResume();
                }
            }
        }
        if (!addSuccess) {
            if (adListener != null) {
                String msg = StringDecoder.decode("");
                showFailed(msg);
            }
        }
    }

    /**
     * The failure message is prefixed, logged and recorded as a show-fail stat. An IAdListener2
     * then receives an ErrorInfo with code -1 and the message, while any other non-null listener
     * gets the plain onAdShowFailed.
     */
    private void showFailed(String msg) {
        msg = StringDecoder.decode("") + msg;
        LogUtils.logi(null, StringDecoder.decode("") + msg);
        showFailStat(msg);
        if (adListener instanceof IAdListener2) {
            ErrorInfo errorInfo = new ErrorInfo(-1, msg);
            ((IAdListener2) adListener).onAdShowFailed(errorInfo);
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return false;
    }
}
