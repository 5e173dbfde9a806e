/*
 * Adapts an SDK NativeResponse to the app's NativeAd model. The getters read the title,
 * description, icon, images, brand and video straight from the wrapped response. doRegister
 * attaches an interaction listener to the ad's views, and that listener forwards clicks to
 * notifyAdClick and exposures to notifyAdShow. The video view and the image URL list are built on
 * first request and then cached on the instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.baiducore.R;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends NativeAd<NativeResponse> {

    private final Context context;
    /**
     * Cached video view: null until getAdvancedView first builds it, after which every later call
     * returns this same instance.
     */
    public XNativeView nativeView;

    public BaiduNativeAd(Context context, NativeResponse nativeAdObj, IAdListener adListener) {
        super(nativeAdObj, adListener);
        this.context = context;
    }

    /**
     * Static accessor for the wrapped response; the anonymous listener in the list form of
     * doRegister calls it with BaiduNativeAd.this.
     */
    public static Object getNativeAdObj(BaiduNativeAd ad) {
        return ad.mNativeAdObj;
    }

    @Override
    public void doRegister(@NonNull ViewGroup adContainer, @NonNull View adView) {
        // Reflection looks for a method declared on NativeAd that takes a ViewGroup and a List.
        // Only a NoSuchMethodException clears this flag, and only then is adView wrapped in a
        // one-element list and handed to the list overload of doRegister.
        boolean registerViewSdkSupport = true;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""),
                    ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            registerViewSdkSupport = false;
        }

        // 如果当前版本不支持注册view
        if (!registerViewSdkSupport) {
            LogUtils.logw(null, StringDecoder.decode(""));
            List<View> views = new ArrayList<>();
            views.add(adView);
            doRegister(adContainer, views);
        }
    }

    @Override
    public int getAdTag() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAdTagUrl() {
        LogUtils.logi(null, StringDecoder.decode("") + mNativeAdObj.getBaiduLogoUrl());
        return mNativeAdObj.getBaiduLogoUrl();
    }

    @Override
    public View getAdvancedView() {
        // A video view is offered only when the video URL is non-empty and the duration is
        // positive; a response with a URL but duration 0 still yields null.
        if (TextUtils.isEmpty(mNativeAdObj.getVideoUrl()) || (mNativeAdObj.getDuration() <= 0)) {
            LogUtils.logi(null, StringDecoder.decode(""));
            return null;
        }
        if (nativeView == null) {
            /**
             * 生成XNativeView视频视图
             */
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(mNativeAdObj);
            nativeView.render();
        }
        return nativeView;
    }

    @Override
    public String getBtnText() {
        int res;
        if (isIsApp()) {
            res = R.string.baidu_ad_btn_ad_download;
        } else {
            res = R.string.baidu_ad_btn_ad_detail;
        }

        return SceneAdSdk.getApplication().getResources().getString(res);
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getIconUrl() {

        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once per instance. A single image URL takes priority, and the multi-picture list
        // is copied only when that URL is empty. With neither, the cached list stays empty rather
        // than null.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getBrandName();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.getAdActionType() == 2;
    }

    @Override
    public void unRegisterView() {

    }

    @Override
    public void doRegister(@NonNull ViewGroup adContainer, @NonNull List<View> views) {
        // Registration is skipped when there is no response or the view list is empty, so no
        // listener is attached in those cases.
        if (mNativeAdObj == null) {
            return;
        }

        if (views == null || views.size() <= 0) {
            return;
        }

        // With no container given, one is derived from the first view: the view itself if it is a
        // ViewGroup, otherwise its parent cast to ViewGroup, otherwise null. For example, a
        // TextView inside a LinearLayout makes the LinearLayout the container.
        if (adContainer == null) {
            View firstView = views.get(0);
            if (firstView instanceof ViewGroup) {
                adContainer = (ViewGroup) firstView;
            } else {
                if (firstView.getParent() != null) {
                    adContainer = (ViewGroup) firstView.getParent();
                } else {
                    adContainer = null;
                }
            }
        }

        // This final copy of the possibly reassigned container lets the anonymous listener capture
        // it for recordImpression. The same list is passed for both view-list arguments.
        final ViewGroup finalAdContainer = adContainer;
        ((NativeResponse) mNativeAdObj).registerViewForInteraction(adContainer, views, views, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                // 打印日志信息
                LogUtils.logw(null, StringDecoder.decode(""));
                // 通知点击事件
                notifyAdClick();
            }

            @Override
            public void onADExposed() {
                // The impression is recorded on the container before the listeners are told
                // through notifyAdShow.
                LogUtils.logw(null, StringDecoder.decode(""));

                ((NativeResponse) getNativeAdObj(BaiduNativeAd.this)).recordImpression(finalAdContainer);

                // 通知展示
                notifyAdShow();
            }

            @Override
            public void onADExposureFailed(int i) {

            }

            @Override
            public void onADStatusChanged() {
                LogUtils.logw(null, StringDecoder.decode(""));
            }

            @Override
            public void onAdUnionClick() {
                LogUtils.logw(null, StringDecoder.decode(""));
            }
        });
    }
}
