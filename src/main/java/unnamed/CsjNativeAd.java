/*
 * Wraps an ad SDK native ad object as a NativeAd. The getters read title, text, source and image
 * data from the wrapped object. List-based registration binds the click views, sets a download
 * listener built from the ad loader, and forwards the SDK's click and show callbacks to
 * notifyAdClick and notifyAdShow. Single-view registration checks by reflection whether NativeAd
 * itself declares a method taking a ViewGroup and a List, and only when none is found does it
 * register through the list version with that one view.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjcore.R;

import java.util.ArrayList;
import java.util.List;

public class CsjNativeAd extends NativeAd<TTNativeAd> {

    private AdLoader adLoader;

    public CsjNativeAd(TTNativeAd ttNativeAd, IAdListener adListener, AdLoader adLoader) {
        super(ttNativeAd, adListener);

        this.adLoader = adLoader;
    }

    @Override
    public void doRegister(@NonNull ViewGroup clickRoot, @NonNull View subView) {
        boolean notExistMethod = false;
        // getDeclaredMethod sees only methods declared directly on NativeAd, not inherited ones;
        // when the method is found, this override does nothing more.
        try {
            // 通过方法签名获取方法
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            // 不存在的方法
            notExistMethod = true;
        }
        if (notExistMethod) {
            // 不存在的方法
            LogUtils.logw(null, StringDecoder.decode(""));


            List<View> allClickView = new ArrayList<>();
            allClickView.add(subView);
            doRegister(clickRoot, allClickView);
        }


    }

    @Override
    public int getAdTag() {
        return R.drawable.sceneadsdk_module_csj_ad_tag;
    }

    @Override
    public View getAdvancedView() {
        return mNativeAdObj.getAdView();
    }

    @Override
    public String getBtnText() {
        String buttonText = mNativeAdObj.getButtonText();
        // TextUtils.isEmpty also covers null, so a missing button text gets the fixed default too.
        if (TextUtils.isEmpty(buttonText)) {
            buttonText = StringDecoder.decode("");
        }
        return buttonText;
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getIconUrl() {
        final TTImage icon = mNativeAdObj.getIcon();
        if (icon != null) {
            return icon.getImageUrl();
        }
        return null;
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built once and cached in mImageUrlList, and later calls return that same
        // list. A null image list from the SDK leaves it empty.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            final List<TTImage> imageList = mNativeAdObj.getImageList();
            if (imageList != null) {
                for (TTImage ttImage : imageList) {
                    mImageUrlList.add(ttImage.getImageUrl());
                }
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getSource();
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
        // 交互类型 4 为下载类广告
        return mNativeAdObj.getInteractionType() == 4;
    }

    @Override
    public void unRegisterView() {
        try {
            // Exceptions from destroy are ignored, so unregistering does not pass them to the
            // caller.
            mNativeAdObj.destroy();
        } catch (Exception e) {
        }
    }

    @Override
    public void doRegister(@NonNull ViewGroup clickRoot, @NonNull List<View> clickViewList) {
        if (mNativeAdObj == null) {
            return;
        }
        if (clickViewList == null || clickViewList.size() <= 0) {
            return;
        }
        // With no root given, the first click view is used if it is a ViewGroup, otherwise its
        // parent is used. A view without a parent leaves the root null.
        if (clickRoot == null) {
            View child = clickViewList.get(0);
            if (child instanceof ViewGroup) {
                clickRoot = (ViewGroup) child;
            } else {
                if (child.getParent() != null) {
                    clickRoot = (ViewGroup) child.getParent();
                }
            }
        }
        // Both lists are separate copies of the caller's list, so the SDK gets the same views as
        // creative and video click targets without holding the caller's list.
        List<View> mCreativeViews = new ArrayList<>(clickViewList);
        List<View> mClickVideoViews = new ArrayList<>(clickViewList);
        mNativeAdObj.setDownloadListener(new InstallDownloadListener(adLoader));
        mNativeAdObj.registerViewForInteraction(clickRoot, mCreativeViews, mClickVideoViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                // Normal clicks and creative clicks are both reported as one ad click.
                notifyAdClick();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
                notifyAdShow();
            }
        });
    }


}
