/*
 * Adapts an MBridge Campaign to the SDK's NativeAd type so the ad core can show and track it. Each
 * constructor stores one of two handler kinds, plain or bidding, and keeps the other null.
 * doRegister and unRegisterView forward to whichever handler is set. getAdvancedView builds a
 * media view with an ad-choice badge, and the text getters read fields from the Campaign.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.OnMBMediaViewListener;
import com.mbridge.msdk.widget.MBAdChoice;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.mobvistacore.R;

import java.util.ArrayList;
import java.util.List;

public class MobvistaNativeAd extends NativeAd<Campaign> {


    /**
     * Exactly one of these two handlers is non-null, depending on which constructor was used.
     */
    private MBNativeHandler nativeHandler;
    private MBBidNativeHandler bidHandler;
    private MBMediaView mediaView;
    private ViewGroup adContainer;
    /**
     * Defaults to the container's context and can be replaced through setContext; getAdvancedView
     * creates its views with whatever is set when it runs.
     */
    private Context context;

    private ViewGroup registeredGroup;


    public void setContext(Context context) {
        this.context = context;
    }

    public MobvistaNativeAd(ViewGroup container, Campaign object, MBNativeHandler nativeHandler, IAdListener listener) {
        super(object, listener);
        this.nativeHandler = nativeHandler;
        adContainer = container;
        // The container must not be null, since its context is read here.
        context = container.getContext();
    }

    public MobvistaNativeAd(ViewGroup container, Campaign object, MBBidNativeHandler nativeHandler, IAdListener listener) {
        super(object, listener);
        this.bidHandler = nativeHandler;
        adContainer = container;
        context = container.getContext();
    }

    @Override
    public void doRegister(@NonNull ViewGroup viewGroup, @NonNull List<View> clickViewList) {
        // The viewGroup passed in is only stored; both handlers are given the container from the
        // constructor together with the click views.
        registeredGroup = viewGroup;
        if (nativeHandler != null) {
            nativeHandler.registerView(adContainer, clickViewList, mNativeAdObj);
        }
        if (bidHandler != null) {
            bidHandler.registerView(adContainer, clickViewList, mNativeAdObj);
        }
    }

    @Override
    public int getAdTag() {
        return R.drawable.sceneadsdk_module_mobvista_ad_tag;
    }

    @Override
    public View getAdvancedView() {
        // Each call creates a new FrameLayout and media view and replaces the mediaView field.
        FrameLayout parent = new FrameLayout(context);
        mediaView = new MBMediaView(context);
        mediaView.setAllowScreenChange(false);
        mediaView.setProgressVisibility(true);
        mediaView.setVideoSoundOnOff(true);
        // -1 for width and height is MATCH_PARENT, so the video fills the frame.
        parent.addView(mediaView, -1, -1);
        MBAdChoice adChoice = new MBAdChoice(context);
        // The badge uses the size the Campaign reports and sits at the bottom end with 10-pixel
        // margins.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mNativeAdObj.getAdchoiceSizeWidth(), mNativeAdObj.getAdchoiceSizeHeight());
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        lp.bottomMargin = 10;
        lp.setMarginEnd(10);
        parent.addView(adChoice, lp);
        adChoice.setCampaign(mNativeAdObj);
        mediaView.setNativeAd(mNativeAdObj);
        mediaView.setIsAllowFullScreen(false);
        mediaView.setAllowScreenChange(false);
        // Only video clicks are acted on, reporting a click through notifyAdClick; the other media
        // callbacks do nothing.
        mediaView.setOnMediaViewListener(new OnMBMediaViewListener() {
            @Override
            public void onVideoAdClicked(Campaign campaign) {
                notifyAdClick();
            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onEnterFullscreen() {

            }

            @Override
            public void onExitFullscreen() {

            }

            @Override
            public void onFinishRedirection(Campaign campaign, String url) {

            }

            @Override
            public void onRedirectionFailed(Campaign campaign, String url) {

            }

            @Override
            public void onStartRedirection(Campaign campaign, String url) {

            }
        });
        return parent;
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getAdCall();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getAppDesc();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        List<String> urlList = new ArrayList<>();
        // Always returns a one-element list holding the Campaign's single image URL.
        urlList.add(mNativeAdObj.getImageUrl());
        return urlList;
    }

    @Override
    public String getSource() {
        // Uses the package name when the app name is empty.
        return TextUtils.isEmpty(mNativeAdObj.getAppName()) ? mNativeAdObj.getPackageName() : mNativeAdObj.getAppName();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getAppName();
    }

    @Override
    public boolean isIsApp() {
        // Counts as an app ad whenever the Campaign has a non-empty package name.
        return !TextUtils.isEmpty(mNativeAdObj.getPackageName());
    }

    @Override
    public void unRegisterView() {
        // Unregisters the same container that doRegister registered, with the same Campaign.
        if (nativeHandler != null) {
            nativeHandler.unregisterView(adContainer, mNativeAdObj);
        }
        if (bidHandler != null) {
            bidHandler.unregisterView(adContainer, mNativeAdObj);
        }
    }
}
