/*
 * Loads and shows a full-screen video ad through the TTFullVideoAd mediation API. loadAfterInit
 * must run first: with no activity it records a failure and calls loadNext; otherwise it creates
 * fullVideoAd, builds fullVideoListener and hands requestFullAd to OooOo0O as a runnable.
 * requestFullAd loads the ad and either tells adListener it loaded or records the failure and
 * calls loadNext. doShow then plays the ad with the stored listener, and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjmediationcore.adloaders.BaseCsjMediationLoader;

/**
 * 全屏视频广告加载器
 *
 */
public class FullVideoAdLoader extends BaseCsjMediationLoader {

	/**
	 * 广告全屏视频
	 */
	private TTFullVideoAd fullVideoAd;

	/**
	 * 全屏视频广告交互监听
	 */
	private TTFullVideoAdListener fullVideoListener;

	public FullVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String thirdPlatformId) {
		super(context, adSource, positionConfigItem, adListener, adWorkerParams, thirdPlatformId);
	}

	/**
	 * 请求全屏广告
	 */
	private void requestFullAd() {
		// Only a successful load reaches adListener. The cached callback just logs, and a failure
		// goes to loadFailStat and then loadNext.
		fullVideoAd.loadFullAd(OooOOo(OooOOoo()), new TTFullVideoAdLoadCallback() {
			@Override
			public void onFullVideoAdLoad() {
				LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}

			@Override
			public void onFullVideoCached() {
				LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
			}

			@Override
			public void onFullVideoLoadFail(AdError adError) {
				// The failure text joins the mediation error code and message with the third-party
				// SDK's own code and message.
				String error = adError.code + StringDecoder.decode("") + adError.message + StringDecoder.decode("") + adError.thirdSdkErrorCode + StringDecoder.decode("") + adError.thirdSdkErrorMessage;
				LogUtils.loge(AD_LOG_TAG, StringDecoder.decode("") + error);
				loadFailStat(error);
				loadNext();
			}

		});
	}

	@Override
	public boolean isVideo() {
		return true;
	}

	@Override
	public void destroy() {
		super.destroy();
		// fullVideoAd stays null when loadAfterInit returned early for lack of an activity, hence
		// the check.
		if (fullVideoAd != null) {
			fullVideoAd.destroy();
		}
	}

	@Override
	public void doShow(Activity activity) {
		// Depends on loadAfterInit having set both fullVideoAd and fullVideoListener; before that
		// call both are null.
		fullVideoAd.showFullAd(activity, fullVideoListener);
	}

	@Override
	public void loadAfterInit() {
		Activity activity = this.activity;
		// TTFullVideoAd is built from an activity, so without one the load is failed at once:
		// logged, passed to loadNext, counted by loadFailStat, and shown as a toast in debug mode.
		if (activity == null) {
			String error = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("");
			LogUtils.logi(AD_LOG_TAG, error);
			loadNext();
			loadFailStat(error);
			if (SceneAdSdk.getParams().isDebug()) {
				Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
			}
			return;
		}
		//step1:创建TTFullVideoAd对象
		fullVideoAd = new TTFullVideoAd(activity, positionId);

		//step2:配置广告监听器
		Runnable runnable = this::requestFullAd;
		fullVideoListener = new TTFullVideoAdListener() {
			@Override
			public void onFullVideoAdShow() {//广告显示
				LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
				// Passes the shown ad's network platform id and rit id to OooOo00 before
				// adListener is told the ad was shown.
				OooOo00(fullVideoAd.getAdNetworkPlatformId(), fullVideoAd.getAdNetworkRitId());
				if (adListener != null) {
					adListener.onAdShowed();
				}
			}

			@Override
			public void onFullVideoAdClick() {//广告点击
				LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
				if (adListener != null) {
					adListener.onAdClicked();
				}
			}

			@Override
			public void onFullVideoAdClosed() {//广告关闭
				LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
				if (adListener != null) {
					adListener.onAdClosed();
					// Closing also fires onRewardFinish, so listeners get a reward-finish signal
					// on every close, whether or not the video completed.
					adListener.onRewardFinish();
				}
			}

			@Override
			public void onSkippedVideo() {
				LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
				if (adListener != null) {
					adListener.onSkippedVideo();
				}
			}

			@Override
			public void onVideoComplete() {
				LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
				if (adListener != null) {
					adListener.onVideoFinish();
				}
			}

			@Override
			public void onVideoError() {
				// A video error is only logged; adListener gets no callback for it.
				LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
			}
		};
		//step3:执行loadAd操作
		OooOo0O(runnable);
	}
}
