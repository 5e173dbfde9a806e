/*
 * Runs a startup ad screen. The view inflates its layout, then loadAd builds an ad worker bound to
 * the ad container, starts loading and posts a 0-to-100 progress animation whose end acts as the
 * loading deadline. Ad listener callbacks and the animator move the volatile state field through
 * the State codes, and showPending decides whether a finished load is shown at once or only
 * recorded. Every ending path goes through release, which stops the progress views, destroys the
 * worker and fires the finish callback at most once. The context must be an Activity, because the
 * worker, the show calls and the intent reads cast to it.
 */
package com.lorvaria.cleaner.module.launchad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvaria.base.CommonApp;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AdEventLogger;
import unnamed.AdSwitches;
import unnamed.Analytics;
import unnamed.AnalyticsTracker2;
import unnamed.AppConfigManager;
import unnamed.ContextChecker;
import unnamed.FinishAdCallback;
import unnamed.ForegroundNotifier2;
import unnamed.PerfMonitor;
import unnamed.StatisticsReporter2;
import unnamed.StringDecoder;

public class StartupView extends RelativeLayout {

    /**
     * Non-null only between startProgressAnimation and resetProgressViews; resetProgressViews uses
     * that to decide whether there is anything to hide.
     */
    private ObjectAnimator progressAnimator;
    private ProgressBar progressBar;
    private TextView tipsView;
    /**
     * Cleared after its first call in release, so each callback set here is notified at most once.
     */
    private FinishAdCallback finishCallback;

    private FrameLayout adContainer;

    /**
     * Built only on the first loadAd call, while state is still NO_INIT; later calls reuse it.
     */
    private AdWorker adWorker;
    /**
     * Taken at the start of loadAd so onAdLoaded can log the load time.
     */
    private long startTime;

    /**
     * Runs onLoadTimeout; release removes it from ForegroundNotifier2 so it cannot fire after the
     * screen has finished.
     */
    private Runnable timeoutTask = this::onLoadTimeout;

    /**
     * Volatile because SDK listener callbacks and the animator write it, while showIfReady reads
     * it.
     */
    private volatile int state = State.NO_INIT;                //当前广告状态*
    /**
     * Once set true it is not reset in this class; the load, fail and deadline paths release only
     * when it is true.
     */
    private volatile boolean showPending = false;        //单词广告样式是否是等待打开
    /**
     * Seconds from CommonSettingConfig times 1000, for example 3 seconds gives 3000 ms.
     */
    private long durationMillis;     //进度条时长(毫秒)*

    /**
     * Chosen in loadAd and compared again in onAdClosed to pick which close event is tracked.
     */
    public String adPositionId;      //当前广告位ID*

    /**
     * Kept only in source; the constants are the int codes stored in state.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int NO_INIT = -1;
        int LOADING = 0;
        int LOADED = 1;
        int SHOWING = 2;
        int LOAD_FAILED = 3;
        int SHOW_FAIL = 4;
        int VIDEO_FINISHED = 5;      //视频播放完成
        int CLOSE = 6;               //点击关闭按钮
    }


    public StartupView(Context context) {
        super(context);
        inflateLayout();
    }

    public StartupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public StartupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateLayout();
    }

    /**
     * 展示布局
     */
    public void inflateLayout() {
        // Attaching to this view makes the layout's children its own, which bindViews needs to
        // find them afterward.
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_startup, this, true);

        bindViews();
    }

    /**
     * 隐藏进度条
     */
    private void resetProgressViews() {
        // Without an animator nothing is hidden, so repeated calls from release and onAdLoaded do
        // no harm.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
            progressBar.setVisibility(View.GONE);
            tipsView.setVisibility(View.GONE);
        }
    }

    /**
     * 广告加载超时
     */
    private void onLoadTimeout() {
        destroyAd();
        // Marked failed even when nobody is waiting, so a later showIfReady falls into its release
        // branch.
        state = State.LOAD_FAILED;

        if (showPending) {
            Analytics.trackStep(StringDecoder.decode(""));
            StatisticsReporter2.report(StringDecoder.decode(""));
            release();
        }
    }

    /**
     * 销毁广告
     */
    private void destroyAd() {
        // The isDestroy check keeps the timeout, deadline and release paths from destroying the
        // same worker twice.
        if (adWorker != null && !adWorker.isDestroy()) {
            adWorker.destroy();
        }
    }

    /**
     * 完成释放资源
     */
    private void release() {

        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + state);
        //取消超时回调
        ForegroundNotifier2.removeCallback(timeoutTask);
        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
        // Views and worker are stopped before the callback, so the caller's finish step sees the
        // ad already torn down.
        resetProgressViews();
        destroyAd();
        if (finishCallback != null) {
            finishCallback.finishAd();
            finishCallback = null;
        }
    }


    private void bindViews() {
        // A clickable root consumes touches, so taps on empty parts of the screen do not reach the
        // views beneath.
        setClickable(true);
        adContainer = this.findViewById(R.id.activity_main_20_start_ad_container);
        progressBar = this.findViewById(R.id.start_up_progressBar);
        tipsView = this.findViewById(R.id.tv_tips);
    }

    /**
     * 加载广告并开始播放广告栏进度条
     */
    public void loadAd() {
        Analytics.trackStep(StringDecoder.decode(""));
        AdEventLogger.begin(StringDecoder.decode(""));
        AdEventLogger.begin(StringDecoder.decode(""));

        AdEventLogger.begin(StringDecoder.decode(""));
        startTime = System.currentTimeMillis();

        // The worker is created only once; a repeated call skips this block and just calls load
        // again below.
        if (state == State.NO_INIT && adWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(adContainer);
            adPositionId = StringDecoder.decode("");
            // AdSwitches can replace the default ad position with an alternate one.
            if (AdSwitches.isAlternateAdPosition()) {
                adPositionId = StringDecoder.decode("");
            }

            // Casting the context fails with ClassCastException unless the view sits in an
            // Activity.
            adWorker = new AdWorker((Activity) getContext(), new SceneAdRequest(adPositionId), params,
                    new SimpleAdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (getContext() != null) {
                                Activity activity = (Activity) getContext();
                                // The switch and intent extra only choose which analytics call is
                                // made; they do not change the load flow.
                                if (AppConfigManager.getInstance().getConfig().isSwitchEnabled() && activity != null && activity.getIntent() != null) {
                                    Boolean fromInfoNotificationBackFinish = activity.getIntent().getBooleanExtra(StringDecoder.decode(""), false);
                                    if (fromInfoNotificationBackFinish) {
                                        AdSwitches.setStartupAdLoaded(true); //启动图广告加载成功
                                        AnalyticsTracker2.trackElapsed(StringDecoder.decode(""));
                                    }
                                } else {
                                    boolean fromInfoNotificationBackFinish = activity.getIntent().getBooleanExtra(StringDecoder.decode(""), false);
                                    if (fromInfoNotificationBackFinish) {
                                        Analytics.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                                    }
                                }
                            }
                            AdEventLogger.end(StringDecoder.decode(""));
                            Analytics.trackStep(StringDecoder.decode(""));
                            SceneAdSdk.preLoadAd();
                            // State becomes LOADED before resetProgressViews runs; cancelling the
                            // animator still calls onAnimationEnd, which then sees LOADED and does
                            // not treat the load as a missed deadline.
                            state = State.LOADED;

                            if (adWorker != null) {
                                if (adWorker.getAdInfo() == null) {
                                    Analytics.trackStep(StringDecoder.decode(""));
                                }
                            } else {
                                Analytics.trackStep(StringDecoder.decode(""));
                            }
                            resetProgressViews();

                            // For example a start time of 1000 and a current time of 2500 give
                            // 1500 ms.
                            long spend = System.currentTimeMillis() - startTime;
                            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + spend + StringDecoder.decode("") + showPending);

                            // Shows only when a show was requested and the worker still exists; if
                            // the deadline already destroyed it, the screen is released instead.
                            if (showPending && adWorker != null && !adWorker.isDestroy()) {
                                adWorker.show((Activity) getContext());
                            } else if (showPending) {
                                release();
                            }
                        }

                        @Override
                        public void onAdShowed() {
                            if (getContext() != null) {
                                if (AppConfigManager.getInstance().getConfig().isSwitchEnabled()) {
                                    Boolean fromInfoNotificationBackFinish = ((Activity) getContext()).getIntent().getBooleanExtra(StringDecoder.decode(""), false);
                                    if (fromInfoNotificationBackFinish) {
                                        AnalyticsTracker2.trackElapsed(StringDecoder.decode(""));
                                    }
                                } else {
                                    boolean fromInfoNotificationBackFinish = ((Activity) getContext()).getIntent().getBooleanExtra(StringDecoder.decode(""), false);
                                    if (fromInfoNotificationBackFinish) {
                                        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
                                        Analytics.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                                    }
                                }
                            }
                            AdEventLogger.end(StringDecoder.decode(""));
                            AnalyticsTracker2.trackElapsedWithFlag(StringDecoder.decode(""), true);
                            Analytics.trackStep(StringDecoder.decode(""));
                            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
                            // Showing does not release; release follows from a close, a finished
                            // video or a failed show.
                            state = State.SHOWING;
                            // The foreground event is sent only when the app context reports the
                            // app in the foreground.
                            if (ContextChecker.isAppForeground(CommonApp.getInstance().getAppContext())) {
                                Analytics.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                            }
                        }

                        @Override
                        public void onAdFailed(String reason) {
                            Analytics.trackStep(StringDecoder.decode(""));
                            AdEventLogger.end(StringDecoder.decode(""));
                            SceneAdSdk.preLoadAd();
                            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + String.format(StringDecoder.decode(""), reason));
                            // Without a pending show the failure is only recorded; a later
                            // showIfReady sees LOAD_FAILED and releases.
                            state = State.LOAD_FAILED;
                            if (showPending) {
                                release();
                            }
                        }

                        @Override
                        public void onAdShowFailed() {
                            Analytics.trackStep(StringDecoder.decode(""));
                            state = State.SHOW_FAIL;

                            // A failed show always ends the screen, whether or not a show was
                            // pending.
                            release();
                        }

                        @Override
                        public void onVideoFinish() {
                            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
                            state = State.VIDEO_FINISHED;

                            release();
                        }

                        @Override
                        public void onAdClosed() {
                            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
                            state = State.CLOSE;
                            StatisticsReporter2.report(StringDecoder.decode(""));
                            // Two known position ids map to separate close events; any other id is
                            // closed without one.
                            if (!TextUtils.isEmpty(adPositionId) && adPositionId.equals(StringDecoder.decode(""))) {
                                Analytics.trackAdClosed(StringDecoder.decode(""));
                            } else if (!TextUtils.isEmpty(adPositionId) && adPositionId.equals(StringDecoder.decode(""))) {
                                Analytics.trackAdClosed(StringDecoder.decode(""));
                            }
                            release();
                        }
                    });
        }

        // Called on every loadAd call, including repeat calls that reuse the existing worker.
        adWorker.load();

        // While state is LOADING, showIfReady only marks the show as pending.
        state = State.LOADING;

        // The animation start is posted through ForegroundNotifier2 rather than run inline.
        ForegroundNotifier2.post(() -> startProgressDelayed());
    }

    /**
     * 延迟开始播放进度条
     */
    private void startProgressDelayed() {
        startProgressAnimation();
    }

    /**
     * 开始播放进度条
     */
    private void startProgressAnimation() {
        // Skips the deadline animation entirely if bindViews found no progress bar.
        if (progressBar == null) {
            return;
        }
        durationMillis = CommonSettingConfig.getInstance().getStartupProgressSeconds() * 1000;
        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + durationMillis + StringDecoder.decode(""));
        Analytics.trackStep(StringDecoder.decode("") + durationMillis + StringDecoder.decode(""));
        // The bar value runs from 0 to 100 over durationMillis, so the animation's end marks the
        // deadline.
        progressAnimator = ObjectAnimator.ofInt(progressBar, StringDecoder.decode(""), 0, 100);
        progressAnimator.setDuration(durationMillis);
        // Decelerating makes the bar fill quickly at first and slow near the end.
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Any state other than LOADED when the animation ends is treated as a load that
                // missed the deadline.
                if (state != State.LOADED) {
                    LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + durationMillis
                            + StringDecoder.decode(""));
                    destroyAd();
                    state = State.LOAD_FAILED;
                    if (showPending) {
                        Analytics.trackStep(StringDecoder.decode(""));
                        release();
                    }
                }
            }
        });
        PerfMonitor.markProgressStart();
        progressAnimator.start();
    }

    /**
     * 显示启动图
     * 如果当前广告已经被加载，并可以开始播放，
     */
    public void showIfReady() {
        // A context that ContextChecker reports as invalid ends the screen at once, without
        // showing.
        if (ContextChecker.isInvalid(getContext())) {
            Analytics.trackStep(StringDecoder.decode(""));
            release();
            return;
        }
        // LOADED shows now and LOADING waits for onAdLoaded; every other state, including NO_INIT
        // and the failure codes, releases.
        if (state == State.LOADED) {
            adWorker.show((Activity) getContext());
        } else if (state == State.LOADING) {
            showPending = true;
        } else {
            release();
        }
    }

    /**
     * 加载并显示
     */
    public void loadAdAndShowWhenReady() {
        // Set before loadAd so the listener callbacks already see the pending show when they fire.
        showPending = true;
        loadAd();
    }

    /**
     * Should be set before any release path runs; a release with no callback finishes without
     * notifying anyone.
     */
    public void setFinishCallback(FinishAdCallback finishCallback) {
        this.finishCallback = finishCallback;
    }
}
