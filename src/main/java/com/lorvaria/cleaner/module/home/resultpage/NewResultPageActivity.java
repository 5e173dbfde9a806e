/*
 * Shows a result page whose content is set by resultType and the text extras that start() sends
 * through the router and the injector copies into the public fields. onCreate sets the state
 * label, builds the views and reports statistics. Outside review mode it also loads a banner ad,
 * an optional bottom ad, a back ad and a rewarded video. When shouldShowAd(resultType) holds, a
 * deep-clean card is shown; tapping it, or the countdown ending while ifDeepClean is true, plays
 * the rewarded video, or a simulated scan if that video failed. Both paths end in
 * showDeepCleanResult. Back handling closes the page from the deep-clean result view, otherwise
 * shows the back ad unless it failed to load, and finish() may open another route.
 */
package com.lorvaria.cleaner.module.home.resultpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvaria.base.base.activity.BaseActivity;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.ad.VideoAdWorker;
import com.lorvaria.cleaner.module.home.boost.view.DeepCleanResultView;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newdeep.view.NewDeepCleanView;
import com.lorvaria.cleaner.module.home.resultpage.view.NewResultTipsView;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.AdTipView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.Random;

import kotlin.Unit;

import unnamed.ActivityHelper;
import unnamed.AdBannerRenderView;
import unnamed.AdSwitches;
import unnamed.ApiConfig;
import unnamed.AnalyticsTracker2;
import unnamed.AppConfigManager;
import unnamed.BackAdRenderView;
import unnamed.Analytics;
import unnamed.CleanRecordStore;
import unnamed.ContextChecker;
import unnamed.HomeFlowFeedRender;
import unnamed.NetworkHelper;
import unnamed.Prefs;
import unnamed.RouterFacade;
import unnamed.StatisticsReporter2;
import unnamed.StringDecoder;
import unnamed.ViewHelper;

/**
 * 通用结果页。
 */
@Route(path = "/newResultPage/ResultPageActivity")
public class NewResultPageActivity extends BaseActivity {
  /** 结果页类型字段，与传递参数的key相对应 */
  @Autowired(name = "KEY_RESULT_TYPE")
  public int resultType;
  /** 结果页提示语字段，与传递参数的key相对应 */
  @Autowired(name = "key_tip")
  public String resultTip;
  /** 页面标题字段，与传递参数的key相对应 */
  @Autowired(name = "key_title")
  public String title;
  /** 结果页描述字段，与传递参数的key相对应 */
  @Autowired(name = "key_result_desc")
  public String resultDesc;
  /** 结果页内容字段，与传递参数的key相对应 */
  @Autowired(name = "key_result_content")
  public String resultContent;
  /** 本次打开来源 */
  @Autowired(name = "scene_form")
  public String mFromWhere;

  /**
   * No name is given, so the router key is the field name itself. It matches the literal
   * "resultFinishCurrentPage" written by start() and read by the injector. When true, finish()
   * skips the onward navigation.
   */
  @Autowired
  public boolean resultFinishCurrentPage;

  /**
   * Set to this activity in onCreate; the ad listeners use it for their debug toasts.
   */
  private Context mContext;

  /** 激励视频加载或展示失败时为 true，点击深度清理时改为模拟清理 */
  private Boolean recordAdLoadOrShowFail = false;

  private FrameLayout mFlAdContainer;//广告布局

  public static final String KEY_RESULT_TYPE = "KEY_RESULT_TYPE";
  public static final String KEY_TIP = "key_tip";
  public static final String KEY_TITLE = "key_title";
  public static final String KEY_RESULT_DESC = "key_result_desc";
  public static final String KEY_RESULT_CONTENT = "key_result_content";

  private ViewGroup mResultLayout;
  private ViewGroup mDeepLayoutBg;
  private ViewGroup mDeepLayout;
  private ViewGroup mDeepCleanBtn;
  private TextView mTvDeepClean;
  private LottieAnimationView fingerLottie;
  /**
   * Computed once in onCreate from ContextChecker.isReviewing; when it is true, onCreate loads
   * none of the four ad workers.
   */
  private boolean isReview;

  private AdWorker mAdWorker;
  private NewResultTipsView mResultTips;
  private AdWorker mFlBottomAdWorker;
  private FrameLayout mFlAdBottom;
  /**
   * Full-screen back ad shown into mFlAdScreen. It is created only outside review mode, so when
   * reviewing it stays null and back just finishes.
   */
  private AdWorker mBackAdWorker;
  /**
   * Rewarded video played by the deep-clean card; destroyed and set to null in onDestroy.
   */
  private VideoAdWorker mRewardVideoWorker;
  private FrameLayout mFlAdScreen;
  private TextView mTvNewsType;
  private NestedScrollView mNsvContent;

  /**
   * Set true on every onResume and false by backClick. The countdown clicks the deep-clean card
   * automatically only while this is true.
   */
  private Boolean ifDeepClean = false;

  /**
   * Set only when the back ad fails to load. From then on, back presses finish directly instead of
   * trying to show that ad.
   */
  private boolean isLoadScreenFailed = false;
  private boolean isNewsTypeShow = false;
  /**
   * Label passed to the state tracking calls. calculateState replaces it only for result types 0
   * and 1; other types keep this initial value.
   */
  private String currentState = StringDecoder.decode("");

  //深度清理
  private AdTipView mAdTipView;
  private DeepCleanResultView mDeepCleanResult;
  private NewDeepCleanView mNewDeepCleanView;
  private TextView mDeepCleanSizeView;

  /**
   * Any scroll event hides the title view when the setting asks for it. The scroll offsets are
   * ignored, and nothing in this class makes the title visible again.
   */
  private void hideNewsTypeOnScroll(NestedScrollView v,
                                               int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    boolean isNewsTypeHidden = CommonSettingConfig.getInstance().isNewsTypeHidden();
    if (isNewsTypeHidden) {
      mTvNewsType.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * 开始深度清理按钮被点击时调用，用以通知激励视频加载失败而触发模拟清理操作
   */
  private void onDeepCleanClick(View view) {

    Analytics.trackAdAction(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    Analytics.trackState(StringDecoder.decode(""), currentState);

    StatisticsReporter2.reportPageView(StringDecoder.decode(""));

    // Only types 0 and 1 report a click action here; other types skip it.
    switch (resultType) {
      case 0:
        Analytics.trackAction(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
        break;
      case 1:
        Analytics.trackAction(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
        break;
    }
    // When the rewarded video failed to load or show, or the network was down at preload, a local
    // scan animation runs instead of the video. The flag is cleared first, so the next click tries
    // the video again.
    if(recordAdLoadOrShowFail) {
      Analytics.trackAdAction(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
      recordAdLoadOrShowFail = false;
      mNewDeepCleanView.setVisibility(View.VISIBLE);
      // When the scan reports that it is finished, the result view is shown and the scan view
      // hidden; null is returned as the Kotlin Unit value.
      mNewDeepCleanView.setOnScanFinished(aBoolean -> {
        showDeepCleanResult();
        mNewDeepCleanView.setVisibility(View.GONE);
        return null;
      });
    } else {
      // The video's onAdClosed listener calls showDeepCleanResult. If the worker was never created
      // (review mode, or no ad for this type), the click only reports statistics.
      if (mRewardVideoWorker != null) {
        mRewardVideoWorker.show(this);
      }
    }

    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Runs the deep-clean back handling and returns null as the Unit value expected by the result
   * view's callback.
   */
  private Unit onDeepCleanBackClick() {
    clickDeepCleanBack();
    return null;
  }

  private void onBackClick(View view) {
    backClick();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * 后退操作
   */
  private void backClick() {
    // While the deep-clean result is on screen, back closes the page through clickDeepCleanBack
    // and skips the back ad.
    if (mDeepCleanResult.getVisibility() == View.VISIBLE) {
      clickDeepCleanBack();
      return;
    }
    StatisticsReporter2.reportBack(StringDecoder.decode(""), StringDecoder.decode(""), "");
    // The back ad's closed, clicked and show-failed callbacks each call finish(), so the page ends
    // once the ad is done with in any of these ways.
    if (!isLoadScreenFailed && mBackAdWorker != null) {
      mBackAdWorker.show(this);
    } else {
      finish();
    }
    // Clearing the flag stops the countdown's onFinish from clicking the deep-clean card after
    // back has been handled.
    ifDeepClean = false;
  }

  /**
   * Must run before initView, which appends currentState to its tracking labels.
   */
  private void calculateState() {
    switch (resultType) {
      case 0: {
        currentState = StringDecoder.decode("");
        break;
      }
      case 1: {
        currentState = StringDecoder.decode("");

        break;
      }
    }
  }

  /**
   * 单击返回键事件
   */
  private void clickDeepCleanBack() {
    // Reports a per-type back action and the current state, then closes the page without showing
    // the back ad.
    switch (resultType) {
      case 0:
        Analytics.trackAction(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
        break;
      case 1:
        Analytics.trackAction(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
        break;
    }
    Analytics.trackState(StringDecoder.decode(""), currentState);
    finish();
  }

  /**
   * Binds all views. If shouldShowAd(resultType), it shows the deep-clean card with a random size
   * and wires its clicks; otherwise it only reports a source event. It expects the injected fields
   * to be set and currentState already computed.
   */
  private void initView() {
    mResultTips = findViewById(R.id.view_result_tips);
    mFlAdContainer = findViewById(R.id.fl_ad_container);
    mFlAdBottom = findViewById(R.id.fl_ad_bottom);
    mFlAdScreen = findViewById(R.id.fl_ad_screen);

    mTvNewsType = findViewById(R.id.tv_news_type);
    mNsvContent = findViewById(R.id.nsv_content);
    mDeepCleanSizeView = findViewById(R.id.deep_clean_size);
    mResultLayout = findViewById(R.id.result_layout);
    mDeepLayoutBg = findViewById(R.id.deep_clean_bg);
    mDeepLayout = findViewById(R.id.deep_clean_layout);
    mDeepCleanBtn = findViewById(R.id.deep_clean_btn);
    mTvDeepClean = findViewById(R.id.tv_deep_clean);
    mDeepCleanResult = (DeepCleanResultView) findViewById(R.id.deep_clean_end_layout);
    fingerLottie = findViewById(R.id.lottie_view_clean);
    mNewDeepCleanView = findViewById(R.id.deep_clean_scan_view);
    // The scan view must be initialised here before onDeepCleanClick can make it visible.
    mNewDeepCleanView.init(this,this,this);
    // An empty or null title leaves the text the layout already has.
    if (!TextUtils.isEmpty(title)) {
      mTvNewsType.setText(title);
    }
    mNsvContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
        (v, scrollX, scrollY, oldScrollX, oldScrollY)
            -> NewResultPageActivity.this.hideNewsTypeOnScroll(v, scrollX, scrollY, oldScrollX, oldScrollY));


    if (CommonSettingConfig.getInstance().shouldShowAd(resultType)) {
      Analytics.trackState(StringDecoder.decode(""), currentState);
      if(AdSwitches.isDeepCleanEnabled()) {
        Analytics.trackAdAction(StringDecoder.decode(""),StringDecoder.decode(""),currentState + StringDecoder.decode(""));
      }
      Analytics.trackSource(currentState + StringDecoder.decode(""), mFromWhere);
      switch (resultType) {
        case 0:
          Analytics.trackAction(StringDecoder.decode(""), currentState + StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
          break;
        case 1:
          Analytics.trackAction(StringDecoder.decode(""), currentState + StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
          break;
      }
      // The tip view is built once per activity and shown later by the rewarded video's
      // onAdShowed.
      if(mAdTipView == null){
        mAdTipView = new AdTipView(this);
        if (CommonSettingConfig.getInstance().isAdTipStyle3()) {
          mAdTipView.setLayout(R.layout.business_common_ad_tip_style3);
        } else {
          mAdTipView.setLayout(R.layout.business_common_ad_tip_style2);
        }
        mAdTipView.bind(StringDecoder.decode(""), StringDecoder.decode(""), null);
      }
      // Integer addition runs before string concatenation, so the text is a number from 100 to
      // 499; for example, nextInt returning 23 gives "123". The card and the result view get the
      // same text, so both show the same number.
      String sizeTxt = 100 + new Random().nextInt(400) + "";
      mDeepCleanSizeView.setText(sizeTxt);
      mDeepCleanResult.setResultSize(sizeTxt);
      mResultLayout.setBackground(null);
      mDeepLayoutBg.setVisibility(View.VISIBLE);
      mDeepLayout.setVisibility(View.VISIBLE);
      // The countdown's onFinish and the finger animation reach this listener through
      // performClick. It is attached only in this branch.
      mDeepLayout.setOnClickListener(view -> {
        onDeepCleanClick(view);
      });
      // Tapping the finger animation forwards to the card's click handler and then stops the
      // animation.
      fingerLottie.setOnClickListener(new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
          mDeepLayout.performClick();
          fingerLottie.cancelAnimation();
          SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
      });
      mDeepCleanResult.setClickBack(() -> {
        onDeepCleanBackClick();
        return null;
      });
    } else {
      Analytics.trackSource(currentState + StringDecoder.decode(""), mFromWhere);
    }
    // Runs for every result type, whether or not the deep-clean card is shown.
    mResultTips.setupTips(resultType, resultTip, resultDesc, resultContent);

    findViewById(R.id.iv_action_back).setOnClickListener(view -> {
      onBackClick(view);
    });
  }


  /**
   * 加载banner广告
   */
  private void loadAd() {
    // The worker is created once, but load() runs on every call; onAdLoaded then shows the ad into
    // mFlAdContainer at once.
    if (mAdWorker == null) {
      SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
      AdWorkerParams adWorkerParams = new AdWorkerParams();
      adWorkerParams.setCusStyleRenderFactory((templateId, context, adModuleInfo, nativeAd) -> new AdBannerRenderView(context, adModuleInfo));
      adWorkerParams.setBannerContainer(mFlAdContainer);
      mAdWorker = new AdWorker(this, request, adWorkerParams, new SimpleAdListener() {
        @Override
        public void onAdFailed(String s) {
          // Failure toasts appear only in debug mode; otherwise a failure is ignored.
          if (ApiConfig.isDebugMode()) {
            Toast.makeText(mContext, StringDecoder.decode("") + s, Toast.LENGTH_SHORT).show();
          }
        }

        @Override
        public void onAdLoaded() {
          if (mAdWorker != null) {
            mAdWorker.show(NewResultPageActivity.this);
          }
        }

        @Override
        public void onAdShowed() {
          super.onAdShowed();
          // The rounded background is applied only after a successful show, so an empty container
          // keeps its plain look.
          ViewHelper.applyRoundBackground(mFlAdContainer, R.drawable.shape_home_flow_bg, 8, 8);
        }

        @Override
        public void onAdShowFailed() {

        }

        @Override
        public void onAdClosed() {
          super.onAdClosed();
        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onVideoFinish() {
          super.onVideoFinish();
        }

        @Override
        public void onStimulateSuccess() {
          super.onStimulateSuccess();
        }

        @Override
        public void onRewardFinish() {
          super.onRewardFinish();
        }

        @Override
        public void onSkippedVideo() {
          super.onSkippedVideo();

        }
      });
    }
    mAdWorker.load();
  }

  /**
   * 加载底部广告
   */
  private void loadAd2() {
    // The bottom container is made visible before the ad loads. onCreate calls this only when the
    // title is set to hide and no deep-clean card is shown for this type.
    mFlAdBottom.setVisibility(View.VISIBLE);
    if (mFlBottomAdWorker == null) {
      SceneAdRequest adRequest2 = new SceneAdRequest(StringDecoder.decode(""));
      AdWorkerParams adWorkerParams2 = new AdWorkerParams();
      adWorkerParams2.setCusStyleRenderFactory((templateId, context, adModuleInfo, nativeAd) -> new HomeFlowFeedRender(context, adModuleInfo));
      adWorkerParams2.setBannerContainer(mFlAdBottom);
      mFlBottomAdWorker = new AdWorker(this, adRequest2, adWorkerParams2, new SimpleAdListener() {
        @Override
        public void onAdFailed(String s) {
          if (ApiConfig.isDebugMode()) {
            Toast.makeText(mContext, StringDecoder.decode("") + s, Toast.LENGTH_SHORT).show();
          }
        }

        @Override
        public void onAdLoaded() {
          if (mFlBottomAdWorker != null) {
            mFlBottomAdWorker.show(NewResultPageActivity.this);
          }

        }

        @Override
        public void onAdShowed() {
          super.onAdShowed();
          ViewHelper.applyRoundBackground(mFlAdBottom, R.drawable.shape_home_flow_bg, 8, 8);
        }

        @Override
        public void onAdShowFailed() {

        }

        @Override
        public void onAdClosed() {
          super.onAdClosed();
          // On close, the container background is reset to transparent with the same corner
          // radius.
          ViewHelper.applyRoundBackground(mFlAdBottom, R.drawable.base_kl_transparent, 8, 8);
        }

        @Override
        public void onAdClicked() {

        }

        @Override
        public void onVideoFinish() {
          super.onVideoFinish();
        }

        @Override
        public void onStimulateSuccess() {
          super.onStimulateSuccess();
        }

        @Override
        public void onRewardFinish() {
          super.onRewardFinish();
        }

        @Override
        public void onSkippedVideo() {
          super.onSkippedVideo();

        }
      });
    }
    mFlBottomAdWorker.load();
  }

  /**
   * 预加载激励视频广告
   */
  private void preLoadRewardAd() {
    // There is no rewarded video in review mode or when this type shows no deep-clean card.
    // mRewardVideoWorker then stays null, and onDeepCleanClick has no video to show.
    if (ContextChecker.isReviewing(this)) {
      return;
    }
    if (!CommonSettingConfig.getInstance().shouldShowAd(resultType)) {
      return;
    }
    if (mRewardVideoWorker == null) {
      mRewardVideoWorker = new VideoAdWorker(this, StringDecoder.decode(""));
      mRewardVideoWorker.setAdListener(new SimpleAdListener() {
        @Override
        public void onAdLoaded() {
          super.onAdLoaded();
          // A later successful load clears an earlier failure, including the offline mark set just
          // before preload.
          recordAdLoadOrShowFail = false;
        }

        @Override
        public void onAdShowed() {
          super.onAdShowed();
          // mAdTipView exists only when initView took the ad branch.
          if(mAdTipView != null) {
            mAdTipView.show();
          }
          Analytics.trackState(StringDecoder.decode(""), currentState);
        }

        @Override
        public void onAdShowFailed() {
          super.onAdShowFailed();
          recordAdLoadOrShowFail = true;
        }

        @Override
        public void onAdFailed(String s) {
          super.onAdFailed(s);
          recordAdLoadOrShowFail = true;
        }

        @Override
        public void onAdClosed() {
          super.onAdClosed();
          // Closing the video is the normal way to reach the deep-clean result view.
          showDeepCleanResult();

        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
          super.onAdShowFailed(errorInfo);
          recordAdLoadOrShowFail = true;
        }
      });
    }
    // Being offline at preload time marks the video as failed up front, so a click runs the
    // simulated scan instead of waiting for the ad.
    if (!NetworkHelper.isNetworkAvailable(this)) {
      recordAdLoadOrShowFail = true;
    }
    mRewardVideoWorker.preload();
  }

  /**
   * 预加载点击返回按钮广告
   */
  private void preloadBackAd() {
    if (mBackAdWorker == null) {
      SceneAdRequest adRequest3 = new SceneAdRequest(StringDecoder.decode(""));
      AdWorkerParams adWorkerParams3 = new AdWorkerParams();
      adWorkerParams3.setCusStyleRenderFactory((templateId, context, adModuleInfo, nativeAd) -> new BackAdRenderView(context, adModuleInfo));
      adWorkerParams3.setBannerContainer(mFlAdScreen);
      mBackAdWorker = new AdWorker(this, adRequest3, adWorkerParams3, new SimpleAdListener() {
        @Override
        public void onAdFailed(String s) {
          // Only a load failure disables the back ad; both backClick and onBackPressed check this
          // flag.
          isLoadScreenFailed = true;
        }

        @Override
        public void onAdLoaded() {
          // Clears any earlier content from the full-screen container before the newly loaded ad
          // is shown into it.
          if (mFlAdScreen != null) {
            mFlAdScreen.removeAllViews();
          }
        }

        @Override
        public void onAdShowed() {
          // The visibility change is posted to the container, so it runs later on the UI thread
          // rather than inside this callback.
          mFlAdScreen.post(() -> showFlAdScreen());
          super.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
          // If showing fails, the page simply closes, so a back press does not leave the user on
          // the page.
          finish();
        }

        private void showFlAdScreen() {
          mFlAdScreen.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdClosed() {
          super.onAdClosed();
          finish();
        }

        @Override
        public void onAdClicked() {
          finish();
        }

        @Override
        public void onVideoFinish() {
          super.onVideoFinish();
        }

        @Override
        public void onStimulateSuccess() {
          super.onStimulateSuccess();
        }

        @Override
        public void onRewardFinish() {
          super.onRewardFinish();
        }

        @Override
        public void onSkippedVideo() {
          super.onSkippedVideo();

        }
      });
    }
    mBackAdWorker.load();
  }

  /**
   * 神策点状统计
   */
  private void sensorTrackEvent() {
    // Types 0 and 3 to 6 report an entry event; type 1 and any other value report nothing here.
    switch (resultType) {
      case 0:
        Analytics.trackAdAction(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        String val = Prefs.getString(getApplicationContext(), StringDecoder.decode(""));
        Analytics.trackAdAction(StringDecoder.decode(""), StringDecoder.decode(""), val);
        break;
      case 3: {
        StatisticsReporter2.reportQuad(StringDecoder.decode(""), "", getString(R.string.sensor_home_into), StringDecoder.decode(""));
        break;
      }
      case 4: {
        String size = Prefs.getString(getApplicationContext(), StringDecoder.decode(""));
        StatisticsReporter2.reportTriple(StringDecoder.decode(""), "", size);
        break;
      }
      case 5: {
        StatisticsReporter2.reportSingle(StringDecoder.decode(""));
        break;
      }
      case 6: {
        StatisticsReporter2.reportSingle(StringDecoder.decode(""));
        break;
      }
    }
  }

  /**
   * Reached from the rewarded video's close or the simulated scan's finish. It shows the insert
   * ad, reveals the result view and loads its feed ad, then stores the current time as the last
   * deep-clean time.
   */
  private void showDeepCleanResult() {
    StatisticsReporter2.reportPageView(StringDecoder.decode(""));

    Analytics.trackAdAction(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    Analytics.trackState(StringDecoder.decode(""), currentState);
    if (mDeepCleanResult != null) {
      // The insert ad is requested before the result view appears, and it loads at most once per
      // activity.
      showScreenAd();

      mDeepCleanResult.setVisibility(View.VISIBLE);

      mDeepCleanResult.loadDeepCleanResultFlowAd(this);
    }
    CleanRecordStore.getInstance().setLastDeepCleanTime(System.currentTimeMillis());
  }

  /**
   * 加载广告
   *
   */
  private void showResultPageScreenAd(){
    // Called at the end of onCreate; skipped in review mode or when the remote config turns it
    // off.
    if (ContextChecker.isReviewing(this)) {
      return;
    }

    if (!AppConfigManager.getInstance().getConfig().isResultPageAdEnabled()) {
      return;
    }

    // Created and loaded only once; later calls do nothing because load() sits inside this null
    // check.
    if(mResultPageAdWorker == null) {

      AdWorkerParams adWorkerParams = new AdWorkerParams();
      adWorkerParams.setBannerContainer(null);

      SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
      mResultPageAdWorker = new AdWorker(this, request, adWorkerParams, new SimpleAdListener() {
        @Override
        public void onAdClosed() {
          super.onAdClosed();
          Analytics.trackAdClosed(StringDecoder.decode(""));
        }

        @Override
        public void onAdFailed(String s) {
          super.onAdFailed(s);
          LogUtils.log(StringDecoder.decode("") + s);
        }

        @Override
        public void onAdLoaded() {
          super.onAdLoaded();
          // Shown as soon as it loads; no banner container was set for this worker.
          mResultPageAdWorker.show(NewResultPageActivity.this);
        }

        @Override
        public void onAdShowFailed() {
          super.onAdShowFailed();
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
          super.onAdShowFailed(errorInfo);
          LogUtils.log(StringDecoder.decode("") + errorInfo.getMessage());
        }
      });
      mResultPageAdWorker.load();
    }
  }

  /**
   * Both workers are created lazily by showScreenAd and showResultPageScreenAd and are never
   * recreated.
   */
  private AdWorker mInsertPageAdWorker = null;
  private AdWorker mResultPageAdWorker = null;

   /**
    * 加载广告
    *
    */
   private void showScreenAd(){
       if (ContextChecker.isReviewing(this)) {
           return;
       }

       if (!AppConfigManager.getInstance().getConfig().isInsertPageAdEnabled()) {
           return;
       }

       // As with the result-page ad, load() sits inside the null check, so repeated calls from
       // showDeepCleanResult load only once.
       if(mInsertPageAdWorker == null) {

           AdWorkerParams adWorkerParams = new AdWorkerParams();
           adWorkerParams.setBannerContainer(null);

           SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
         mInsertPageAdWorker = new AdWorker(this, request, adWorkerParams, new SimpleAdListener() {
               @Override
               public void onAdClosed() {
                   super.onAdClosed();
                   Analytics.trackAdClosed(StringDecoder.decode(""));
               }

               @Override
               public void onAdFailed(String s) {
                   super.onAdFailed(s);
                 LogUtils.log(StringDecoder.decode("") + s);
               }

               @Override
               public void onAdLoaded() {
                   super.onAdLoaded();
                 mInsertPageAdWorker.show(NewResultPageActivity.this);
               }

               @Override
               public void onAdShowFailed() {
                   super.onAdShowFailed();
                 LogUtils.log(StringDecoder.decode(""));
               }

               @Override
               public void onAdShowFailed(ErrorInfo errorInfo) {
                   super.onAdShowFailed(errorInfo);
                 LogUtils.log(StringDecoder.decode("") + errorInfo.getMessage());
               }
           });
         mInsertPageAdWorker.load();
       }
   }

  /**
   * 通过路由打开结果页
   */
  public static void start(int resultType, String tip, String fromWhere, String title, String resultDesc, String resultContent, Context context,boolean finish) {
    // The injector reads these keys back. fromWhere and finish use literal keys, which must stay
    // equal to the names on mFromWhere and resultFinishCurrentPage.
    RouterFacade.getInstance().build("/newResultPage/ResultPageActivity")
        .withInt(KEY_RESULT_TYPE, resultType)
        .withString(KEY_TIP, tip)
        .withString("scene_form", fromWhere)
        .withString(KEY_TITLE, title)
        .withString(KEY_RESULT_DESC, resultDesc)
        .withString(KEY_RESULT_CONTENT, resultContent)
        .withBoolean("resultFinishCurrentPage", finish)
        .navigation(context);
  }



  @Override
  public void finish() {

    // Only type 0 records its result time when the page closes.
    if (resultType == 0) {
      CleanRecordStore.getInstance().setLastResultTime(System.currentTimeMillis());
    }

    // When either switch is on, elapsed-time and page events are reported. Then, unless the caller
    // asked only to close this page, both switch flags are cleared and another route is opened
    // before the page finishes.
    if(AdSwitches.isDeepCleanEnabled() || AdSwitches.isSwitchTwoOn()){
      AnalyticsTracker2.trackElapsedWithFlag(StringDecoder.decode(""),true);
      StatisticsReporter2.reportPageView(StringDecoder.decode(""));

      AnalyticsTracker2.trackElapsedWithFlag(StringDecoder.decode(""),true);

      if(!resultFinishCurrentPage) {
        AdSwitches.setSkipResultFlag(false);
        AdSwitches.setSwitchTwo(false);
        RouterFacade.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""),StringDecoder.decode("")).navigation();
      }
    }
    super.finish();
  }

  @Override
  public void onBackPressed() {
    // Uses the same order as backClick: the deep-clean result view comes first, then the back ad,
    // else default back handling. Unlike backClick, it neither reports the back event nor clears
    // ifDeepClean.
    if (mDeepCleanResult.getVisibility() == View.VISIBLE) {
      clickDeepCleanBack();
      return;
    }
    if (!isLoadScreenFailed && mBackAdWorker != null) {
      mBackAdWorker.show(this);
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_result_page);
    ActivityHelper.setupWindow(this, null);
    // Read once here; all four ad loaders below are skipped when it is true.
    isReview = ContextChecker.isReviewing(this);
    mContext = this;
    StatisticsReporter2.reportPageView(StringDecoder.decode(""));

    // Must come before initView, which uses currentState in its tracking labels.
    calculateState();
    initView();
    sensorTrackEvent();
    if (!isReview) {
      loadAd();

      if (CommonSettingConfig.getInstance().isNewsTypeHidden() && !CommonSettingConfig.getInstance().shouldShowAd(resultType)) {
        loadAd2();
      }
      preloadBackAd();
      preLoadRewardAd();
    }
    LogUtils.log(StringDecoder.decode("") + resultFinishCurrentPage);

    // Starts after initView, so mTvDeepClean and mDeepLayout are bound before the first tick.
    countDownTimer.start();

    showResultPageScreenAd();
  }

  @Override
  public void onDestroy() {
    // Per-type exit statistics. Types 0 and 1 also clear a flag in AdSwitches.
    switch (resultType) {
      case 0:
        String garbageSize = Prefs.getString(getApplicationContext(), StringDecoder.decode(""));
        StatisticsReporter2.reportDestroy(StringDecoder.decode(""), "", garbageSize);
        AdSwitches.setScanFlag(false);

        break;
      case 1: {

        String uninstallUseRom = Prefs.getString(getApplicationContext(), StringDecoder.decode(""));
        StatisticsReporter2.reportPageView(StringDecoder.decode(""));
        StatisticsReporter2.reportPageView(StringDecoder.decode(""));
        StatisticsReporter2.reportWithSuffix(StringDecoder.decode(""),"",uninstallUseRom);
        AdSwitches.setDeepCleanFlag(false);

        break;
      }
      case 3: {
        StatisticsReporter2.reportQuad(StringDecoder.decode(""), "", getString(R.string.sensor_home_into), StringDecoder.decode(""));
        break;
      }
      case 4: {
        String ram = Prefs.getString(getApplicationContext(), StringDecoder.decode(""));
        StatisticsReporter2.reportTriple(StringDecoder.decode(""), "", ram);
        break;
      }
      case 5: {
        String ram = Prefs.getString(getApplicationContext(), StringDecoder.decode(""));
        StatisticsReporter2.reportDuration(StringDecoder.decode(""), ram, StringDecoder.decode(""), 0);
        break;
      }
      case 6: {
        String ram = Prefs.getString(getApplicationContext(), StringDecoder.decode(""));
        StatisticsReporter2.reportDuration(StringDecoder.decode(""), ram, StringDecoder.decode(""), 0);
        break;
      }
    }
    if (mRewardVideoWorker != null) {
        mRewardVideoWorker.destroy();
        mRewardVideoWorker = null;
    }
    // Cancelling stops onTick and onFinish from touching views after the activity is destroyed.
    countDownTimer.cancel();
    super.onDestroy();
  }

  /**
   * 倒计时结束后自动触发深度清理
   */
  private CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {
    @SuppressLint("")
    @Override
    public void onTick(long l) {
      // Remaining milliseconds are truncated to whole seconds; for example, 3999 ms shows 3.
      String s = String.valueOf((int) (l / 1000));
      mTvDeepClean.setText(StringDecoder.decode("") + s + StringDecoder.decode(""));
    }

    @Override
    public void onFinish() {
      // After four seconds the card is clicked automatically, but only while ifDeepClean is true.
      // Without the listener from initView's ad branch, performClick reaches no deep-clean
      // handler.
      if (ifDeepClean) {
        mTvDeepClean.setText(StringDecoder.decode(""));
        mDeepLayout.performClick();
      }
    }
  };

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key goes through backClick, which also reports the back event and clears
    // ifDeepClean; returning true consumes the key.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      backClick();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume allows the countdown to click the card again, and the result view's list is
    // refreshed every time.
    ifDeepClean = true;
    if (mDeepCleanResult != null) {
      mDeepCleanResult.refreshList();
    }

  }



}
