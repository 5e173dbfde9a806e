/*
 * Adapts a unified native ad from the ad SDK to the NativeAd base class, mapping its title,
 * description, icon and image URLs onto the base getters. Registration finds or creates a
 * NativeAdContainer around the caller's views, binds the ad to it and turns SDK click, exposure
 * and error events into notifyAdClick, notifyAdShow and an error statistic tagged with appId,
 * posId and adCode. For video ads getAdvancedView lazily creates a MediaView, and doRegister binds
 * it only if getAdvancedView ran first, so callers must follow that order to get video playback.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StringUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeAd extends NativeAd<NativeUnifiedADData> {

    /**
     * 15 dp converted to pixels; it is used as both the width and the height of the click-target
     * view created in doRegister.
     */
    private static final int defaultMargin = DensityUtils.dpToPx(15.0F);

    private final String appId;
	private final String posId;
	private final String adCode;

	private MediaView mediaView;
    
	public GdtNativeAd(NativeUnifiedADData gdtAd, String appId, String posId, String adCode, IAdListener adListener) {
		super(gdtAd, adListener);
		
		this.appId = appId;
		this.posId = posId;
		this.adCode = adCode;
	}
    
    /**
     * Walks up the view tree from the container's parent, checking at most six ancestors (i from 0
     * to 5), and returns the first NativeAdContainer found; it returns null if the root is reached
     * or none appears within that depth.
     */
    private NativeAdContainer findAdContainer(ViewGroup container) {
        ViewParent parent = container.getParent();

        int maxCount = 5;
        for (int i = 0; i <= maxCount; i++) {
            if(parent instanceof  NativeAdContainer) {
                return (NativeAdContainer) parent;
            }

            if(parent == null) {
                return null;
            }

            parent = parent.getParent();
        }

        return null;
    }
    
    /**
     * Looks up a (ViewGroup, List) method declared on NativeAd by reflection; only when that
     * lookup throws NoSuchMethodException is the single view wrapped in a one-element list and
     * passed to the list overload, otherwise the method returns without binding.
     */
    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
    	boolean isChild = false;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            isChild = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if(!isChild) {
            LogUtils.logw(null, StringDecoder.decode(""));
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickView);
            doRegister(container, clickViews);
        }

    }
    
    @Override
    public void doRegister(@NonNull ViewGroup container, @NonNull final List<View> clickViews) {
    	// A null container with a non-empty click list is left unregistered; the comment here says
    	// passing only clickViews is not allowed.
    	if(container == null && clickViews != null && clickViews.size() > 0) {//不允许只传clickViews
            
        } else {
            Context containerContext = container.getContext();
            NativeAdContainer adContainer = findAdContainer(container);

            List<View> adClickViews;

            // No container was found above the caller's view, so a full-size NativeAdContainer is
            // added inside it, holding a blank 15 dp square view that the SDK sees as the click
            // target.
            if (adContainer == null) {
                adContainer = new NativeAdContainer(containerContext);
                container.addView(adContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                View clickView = new View(containerContext);
                adClickViews = new ArrayList<>();
                adClickViews.add(clickView);
                adContainer.addView(clickView, defaultMargin, defaultMargin);

                // Clicks on the caller's first view are forwarded to the hidden target, so
                // clickViews must hold at least one view on this path; the click is also reported
                // to the analytics auto-track helper.
                clickViews.get(0).setOnClickListener(v -> {
                            clickView.performClick();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                );
            } else {
                // An existing container already wraps the caller's views, so they are handed to
                // the SDK directly.
                adClickViews = clickViews;
            }

            LogUtils.logi(null, StringDecoder.decode("") + clickViews.size());

            // Binds the ad before the listener is set, and passes null for the container's layout
            // parameters.
            mNativeAdObj.bindAdToView(containerContext, adContainer, null, adClickViews);
            mNativeAdObj.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADClicked() {
                    notifyAdClick();
                }

                @Override
                public void onADError(AdError adError) {
                    // Error statistic carries type 1 with the ids given to the constructor and the
                    // SDK's error code joined to its message.
                    StatisticsManager.getIns(SceneAdSdk.getApplication())
                            .doAdErrorStat(1, appId, posId, adCode, adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                }

                @Override
                public void onADExposed() {
                    notifyAdShow();
                }

                @Override
                public void onADStatusChanged() {

                }
            });

            // mediaView is non-null only after getAdvancedView returned it for a video ad.
            if(mediaView != null) {
                // Video starts muted under auto-play policy 0; every media callback below is left
                // empty.
                mNativeAdObj.bindMediaView(mediaView, new VideoOption.Builder()
                        .setAutoPlayMuted(true)
                        .setAutoPlayPolicy(0)
                        .build(), new NativeADMediaListener() {
                    @Override
                    public void onVideoInit() {
                    }

                    @Override
                    public void onVideoLoading() {
                    }

                    @Override
                    public void onVideoReady() {
                    }

                    @Override
                    public void onVideoLoaded(int videoDuration) {
                    }

                    @Override
                    public void onVideoStart() {
                    }

                    @Override
                    public void onVideoPause() {
                    }

                    @Override
                    public void onVideoResume() {
                    }

                    @Override
                    public void onVideoCompleted() {
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                    }

                    @Override
                    public void onVideoStop() {
                    }

                    @Override
                    public void onVideoClicked() {
                    }
                });
            }

        }
    }

    /**
     * Prefers the app name from the ad's app info when that info exists and the name is non-empty,
     * else falls back to the ad title.
     */
    @Override
    public String getTitle() {
    	if(mNativeAdObj.getAppMiitInfo() != null && !StringUtil.isEmpty(mNativeAdObj.getAppMiitInfo().getAppName())) {
            return mNativeAdObj.getAppMiitInfo().getAppName();
        }
        return mNativeAdObj.getTitle();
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
    public String getSource() {
        // Returns the same ad title that getTitle falls back to.
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getBtnText() {
        return StringDecoder.decode("");
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.isAppAd();
    }

    @Override
    public List<String> getImageUrlList() {
        // Builds the list once and caches it in the inherited mImageUrlList, so later SDK changes
        // are not picked up.
        if(mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();

            List<String> imgList = mNativeAdObj.getImgList();

            // With no image list, the single image URL is used instead, whatever its value, so the
            // result always has at least one entry.
            if(imgList == null || imgList.isEmpty()) {
                mImageUrlList.add(mNativeAdObj.getImgUrl());
            } else {
                mImageUrlList.addAll(imgList);
            }
        }

        return mImageUrlList;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public void unRegisterView() {
        // Destroys the SDK ad and swallows any exception it throws.
        if(mNativeAdObj != null) {
            try {
                mNativeAdObj.destroy();
            } catch (Exception ignore) {
            }
        }
    }
    
    @Override
    public View getAdvancedView() {
        // Only pattern type 2, marked as video in the comment, gets a MediaView; it is built once
        // on the application context and reused for later calls.
        if(mNativeAdObj.getAdPatternType() == 2) { //视频广告
            if(mediaView == null) {
                mediaView = new MediaView(SceneAdSdk.getApplication());
            }
            return  mediaView;
        }
        return null;
    }

}
