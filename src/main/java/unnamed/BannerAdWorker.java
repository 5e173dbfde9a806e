package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.ref.WeakReference;

/**
 * Mintegral banner ad loader.
 */
public class BannerAdWorker extends ActivityAdLoader {

    /** 广告加载view */
    private MBBannerView bannerView;

    // set once a load failure has been handled
    private boolean loaded;
    // set once a load has succeeded
    private boolean loadFinished;

    public BannerAdWorker(Context activity, AdSource adContent, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSource) {
        super(activity, adContent, positionConfigItem, adListener, adWorkerParams, adSource);
    }

    @Override
    public void loadAd() {
        int bannerWidth = 320;

        if (this.params != null && this.params.getBannerContainer() != null) {
            ViewGroup bannerContainer = this.params.getBannerContainer();
            int realWidth = bannerContainer.getWidth() - bannerContainer.getPaddingLeft() - bannerContainer.getPaddingRight();
            if (realWidth > 0) {
                bannerWidth = DensityUtils.pxToDp(realWidth);
            }
        }


        bannerView = new MBBannerView(context);

        BannerSize bannerSize = new BannerSize(5, bannerWidth, DensityUtils.dpToPx(45));

        bannerView.init(bannerSize, portionId, portionId2);

        bannerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(45)));
        bannerView.setRefreshTime(15);
        bannerView.setAllowShowCloseBtn(true);

        bannerView.setBannerAdListener(new BannerAdListener(){

            //banner广告被关闭
            @Override
            public void onCloseBanner(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            //banner广告加载失败
            @Override
            public void onLoadFailed(MBridgeIds unitId, String reason) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + reason);
                if (loadFinished || loaded) {
                    return;
                }
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode("") + reason);
                loadNext();
                loadFailStat(reason);
                loaded = true;

            }

            //banner广告加载成功
            @Override
            public void onLoadSuccessed(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                loadFinished = true;
                mIsClick = false;
                mIsNotifyShowEvent = false;

                String requestId = null;

                if (bannerView != null) {
                    requestId = bannerView.getRequestId();
                }

                BannerAdWorker.this.applyPlacementRequest(new ActivityAdLoader.PlacementInfo(requestId));

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            //banner广告显示事件
            @Override
            public void onLogImpression(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                onLoadStart();
            }

            //广告被点击
            @Override
            public void onClick(MBridgeIds unitId) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void showFullScreen(MBridgeIds unitId) {

            }

            @Override
            public void closeFullScreen(MBridgeIds unitId) {

            }

            @Override
            public void onLeaveApp(MBridgeIds unitId) {

            }
        });

        if (TextUtils.isEmpty(bidToken)) {
            bannerView.load();
        } else {
            bannerView.loadFromBid(bidToken);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (bannerView != null) {
            if (bannerView.getParent() != null) {
                ((ViewGroup)bannerView.getParent()).removeView(bannerView);
            }
            bannerView.release();
        }
    }

    @Override
    public boolean isSupportPreLoad() {
        return activity != null;
    }

    @Override
    public boolean isSupportCache() {
        return activity != null;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.BANNER;
    }

    @Override
    public void doShow(Activity activity) {
        if (bannerView == null || bannerView.getParent() != null || this.params == null || this.params.getBannerContainer() == null) {
            return;
        }

        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
        this.params.getBannerContainer().addView(bannerView);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(bannerView != null) {
            bannerView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(bannerView != null) {
            bannerView.onResume();
        }
    }
}
