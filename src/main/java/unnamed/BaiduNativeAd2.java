/*
 * Adapts a Baidu SDK NativeResponse to the NativeAd type. Text, brand and URL getters forward to
 * the wrapped response, while the ad tag and button label come from bundled resources. The image
 * list and the rendered XNativeView are each built on first request and then reused. doRegister
 * binds a container and click views to the response, and the SDK's click and exposure callbacks
 * are passed on through notifyAdClick and notifyAdShow.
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

public class BaiduNativeAd2 extends NativeAd<NativeResponse> {
    public BaiduNativeAd2(Context context, NativeResponse nativeResponse, IAdListener adListener) {
        super(nativeResponse, adListener);
        this.context = context;
    }

    /**
     * Used only to construct the XNativeView in getAdvancedView.
     */
    private Context context;
    private XNativeView adView;

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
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
    public List<String> getImageUrlList() {
        // Built once: a single image URL wins, otherwise the multi-picture URLs are used. If
        // neither exists, an empty list is cached and returned on later calls too.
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
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public String getAdTagUrl() {
        return mNativeAdObj.getBaiduLogoUrl();
    }

    @Override
    public boolean isIsApp() {
        // Only an action type of exactly 2 counts as an app; getBtnText picks the download label
        // from this, and every other type gets the detail label.
        return mNativeAdObj.getAdActionType() == 2;
    }

    @Override
    public View getAdvancedView() {
        // Created and rendered for this response on the first call only, with a 1 dp gray-on-black
        // progress bar.
        if (adView == null) {
            adView = new XNativeView(context);
            adView.setShowProgress(true);
            adView.setProgressBarColor(Color.GRAY);
            adView.setProgressBackgroundColor(Color.BLACK);
            adView.setProgressHeightInDp(1);
            adView.setNativeItem(mNativeAdObj);
            adView.render();
        }
        return adView;
    }

    @Override
    public int getAdTag() {
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getBtnText() {
        int strId;
        if (isIsApp()) {
            strId = R.string.baidu_ad_btn_ad_download;
        } else {
            strId = R.string.baidu_ad_btn_ad_detail;
        }

        return SceneAdSdk.getApplication().getResources().getString(strId);
    }

    @Override
    public void doRegister(@NonNull final ViewGroup nativeView, @NonNull List<View> clickViews) {
        // Without a response or at least one click view, nothing is registered and no callbacks
        // fire.
        if (mNativeAdObj == null || clickViews == null || clickViews.size() <= 0) {
            return;
        }

        final View targetView;
        ViewGroup vg;
        // The container is the passed nativeView if any. Otherwise it is the first click view when
        // that is a ViewGroup, else that view's parent cast to ViewGroup, else null. For example,
        // a lone Button inside a LinearLayout makes the LinearLayout the container.
        if (nativeView != null) {
            targetView = nativeView;
            vg = nativeView;
        } else {
            // 没有传入容器时，以第一个点击视图或其父视图作为容器
            View firstView = clickViews.get(0);

            if (firstView instanceof ViewGroup) {
                vg = (ViewGroup) firstView;
            } else if (firstView.getParent() != null) {
                vg = (ViewGroup) firstView.getParent();
            } else {
                vg = null;
            }
            targetView = vg;
        }
        // The same click list is passed for both list parameters.
        mNativeAdObj.registerViewForInteraction(vg, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                LogUtils.logw(null, StringDecoder.decode(""));
                notifyAdClick();
            }

            @Override
            public void onADExposed() {
                LogUtils.logw(null, StringDecoder.decode(""));
                // The impression is recorded against the resolved container before the show is
                // reported.
                mNativeAdObj.recordImpression(targetView);
                notifyAdShow();
            }

            @Override public void onADExposureFailed(int i) {}
            @Override public void onADStatusChanged() {}
            @Override public void onAdUnionClick() {}
        });
    }


    @Override
    public void doRegister(@NonNull ViewGroup nativeView, @NonNull View clickView) {
        boolean matchDesiredMethod = false;
        try {
            Class nativeAdClassName = NativeAd.class;
            // Looks up, by a decoded name, a method that NativeAd itself declares with ViewGroup
            // and List parameters. Only when that lookup fails is the single view wrapped into a
            // list and handed to the list form.
            nativeAdClassName.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            matchDesiredMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!matchDesiredMethod) {
            LogUtils.logw(null, StringDecoder.decode(""));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            doRegister(nativeView, clickViews);
        }
    }

    @Override
    public void unRegisterView() {

    }
}
