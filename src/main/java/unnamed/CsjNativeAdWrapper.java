/*
 * Wraps a mediation SDK's TTNativeAd so it can be used as a NativeAd. The getters forward title,
 * description, icon, source and image URLs from the wrapped object. getAdTag chooses a logo
 * drawable by comparing the platform tag passed to the constructor. The list-based doRegister
 * reads an INativeAdRender stored on the container under getRenderTagKey(), copies the render's
 * view ids into a TTViewBinder, and hands the container's parent and the click views to
 * TTNativeAd.registerView. The render must be attached as that tag before registration, or nothing
 * is registered.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTViewBinder;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CsjNativeAdWrapper extends NativeAd<TTNativeAd> {
    /**
     * Set once in the constructor and read only by getAdTag, which compares it with decoded
     * constants.
     */
    private String platformTag;

    public CsjNativeAdWrapper(TTNativeAd tMNativeAd, String str, IAdListener iAdListener) {
        super(tMNativeAd, iAdListener);
        this.platformTag = str;
    }

    @Override
    public void doRegister(@NonNull ViewGroup viewGroup, @NonNull View view) {
        boolean methodFound = false;
        try {
            // getDeclaredMethod sees only methods declared on NativeAd itself, not inherited ones.
            // A missing method is caught and printed, not propagated.
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            methodFound = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Fall back to the list-based registration when the base class lacks it
        if (!methodFound) {
            LogUtils.logw(null, StringDecoder.decode(""));
            List<View> clickView = new ArrayList<>();
            clickView.add(view);
            // Overload resolution on List<View> picks the list-based doRegister below, so this
            // call does not recurse into this method.
            doRegister(viewGroup, clickView);
        }
    }

    @Override
    public View getAdvancedView() {
        // No custom advanced view is provided, so callers always get null.
        return null;
    }

    @Override
    public int getAdTag() {
        LogUtils.logw(null, StringDecoder.decode("") + AdSourceMapper.getSourceName(this.mNativeAdObj.getAdNetworkPlatformId()));
        // The checks run in order and the first match wins. Objects.equals accepts a null
        // platformTag without throwing.
        if (Objects.equals(this.platformTag, StringDecoder.decode(""))) {
            return R.mipmap.sceneadsdk_module_csj_mediation_gdt_tag;
        }
        if (Objects.equals(this.platformTag, StringDecoder.decode(""))) {
            return R.mipmap.sceneadsdk_module_csj_mediation_csj_tag;
        }
        // A tag that matches none of the constants yields 0, meaning no tag drawable.
        return Objects.equals(this.platformTag, StringDecoder.decode("")) ? R.mipmap.sceneadsdk_module_csjmediation_baidu_tag : 0;
    }

    @Override
    public String getBtnText() {
        int interactionType = this.mNativeAdObj.getInteractionType();
        // Interaction type 4 is the same value isIsApp treats as an app ad. Types other than 4 and
        // 5 share the final label.
        if (interactionType == 4) {
            return StringDecoder.decode("");
        }
        if (interactionType == 5) {
            return StringDecoder.decode("");
        }
        return StringDecoder.decode("");
    }

    @Override
    public String getDescription() {
        return this.mNativeAdObj.getDescription();
    }

    @Override
    public String getIconUrl() {
        return this.mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built on the first call, cached in mImageUrlList, and returned as that same
        // instance afterwards. The multi-image list takes priority, and the single image URL is
        // used only when that list is null or empty. With neither, the cached list stays empty.
        if (this.mImageUrlList == null) {
            this.mImageUrlList = new ArrayList<>();
            List<String> imageList = ((TTNativeAd) this.mNativeAdObj).getImageList();
            if (imageList != null && imageList.size() > 0) {
                this.mImageUrlList.addAll(imageList);
            } else if (!TextUtils.isEmpty(this.mNativeAdObj.getImageUrl())) {
                this.mImageUrlList.add(this.mNativeAdObj.getImageUrl());
            }
        }
        return this.mImageUrlList;
    }

    @Override
    public String getSource() {
        return this.mNativeAdObj.getSource();
    }

    @Override
    public String getSourceType() {
        // Returns a fixed string, whatever the wrapped ad reports.
        return StringDecoder.decode("");
    }

    @Override
    public String getTitle() {
        return this.mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        return this.mNativeAdObj.getInteractionType() == 4;
    }

    @Override
    public void doRegister(@NonNull ViewGroup viewGroup, @NonNull List<View> list) {
        // With no wrapped ad, registration is skipped without logging.
        if (this.mNativeAdObj == null) {
            return;
        }
        // The render is looked up under the key the base class supplies. Without it, the view ids
        // cannot be bound, so the method logs and returns.
        Object tag = viewGroup.getTag(getRenderTagKey());
        if (tag == null) {
            LogUtils.loge(null, StringDecoder.decode(""));
            return;
        }
        INativeAdRender render = (INativeAdRender) tag;
        ViewGroup parent = (ViewGroup) render.getAdContainer().getParent();
        // Two independent copies of the caller's list are passed as the two view-list arguments of
        // registerView. The SDK then holds no reference to the caller's list or shares one list
        // between both arguments.
        List<View> list2 = new ArrayList<>(list);
        List<View> list3 = new ArrayList<>(list);
        TTViewBinder.Builder builder = new TTViewBinder.Builder(render.getAdContainerLayout());
        // Each optional view is bound only when the render has it, so a layout without a title,
        // description, button, banner or icon still registers.
        if (render.getAdTitleTV() != null) {
            builder.titleId(render.getAdTitleTV().getId());
        }

        if (render.getDesTV() != null) {
            builder.decriptionTextId(render.getDesTV().getId());
        }
        if (render.getBtnTV() != null) {
            builder.callToActionId(render.getBtnTV().getId());
        }

        if (render.getBannerContainer() != null) {
            builder.mainImageId(render.getBannerContainer().getId());

        }
        if (render.getIconIV() != null) {
            builder.iconImageId(render.getIconIV().getId());
        }
        ViewGroup adTagVG = getAdTagVG(render.getAdContainer());
        // The logo layout is bound only if a tag container is found inside the ad container.
        if (adTagVG != null) {
            LogUtils.logi(null, StringDecoder.decode(""));
            builder.logoLayoutId(adTagVG.getId());
        }
        // The media view id is a fixed resource id, not one taken from the render.
        builder.mediaViewIdId(R.id.csj_mediation_video_view);
        ((TTNativeAd) this.mNativeAdObj).registerView(parent, list2, list3, builder.build());
    }

    @Override
    public void unRegisterView() {
    }
}
