/*
 * Drives a home screen made of a top scan card, a three-column feature grid and a two-column tools
 * grid. initData creates a view model whose live data feed three observers: one redraws the card
 * for state 1, state 2 or any other state, and two refill the lists behind the grid adapters. Each
 * card redraw also swaps the scroll listener that tints the title bar. Taps on the clean button go
 * through requestPermission, which runs clickClean either at once or after a permission request
 * completes. Tool items with button state 1 first load an ad, and its close posts an unlock result
 * back to the view model.
 */
package com.lorvaria.cleaner.module.home.index.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment;
import com.lorvaria.cleaner.cleanupexpert.R;
import com.lorvaria.cleaner.module.home.index.data.HomeMiddleFeatureItem;
import com.lorvaria.cleaner.module.home.index.data.HomeToolsItem;
import com.lorvaria.cleaner.module.home.index.data.HomeTopScanData;
import com.lorvaria.cleaner.module.home.index.model.HomeFragmentViewModel;
import com.lorvaria.cleaner.utils.ad.PreAd30007Util;
import com.lorvaria.cleaner.view.CleanRippleButtonView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import unnamed.IntentLauncher;
import unnamed.PermissionManager;
import unnamed.Logger2;
import unnamed.Permission;
import unnamed.PermissionChecker2;
import unnamed.Analytics;
import unnamed.RouterFacade;
import unnamed.StatisticsReporter2;
import unnamed.Prefs;
import unnamed.AdSwitches;
import unnamed.DebugLog2;
import unnamed.ForegroundNotifier2;
import unnamed.StringDecoder;

@Route(path = "/variant/HomeFragmentEx")
public class HomeFragmentEx extends LazyAndroidXFragment implements PermissionManager.PermissionCallback, View.OnClickListener {

    private ImageView mImageLock;
    private LinearLayout mLLTitle;
    private NestedScrollView mNestedScrollView;

    private HomeFragmentViewModel homeFragmentViewModel;
    private TextView tvCleanTitle;
    private TextView tvCleanTitleTip;
    private CleanRippleButtonView tvClean;
    private LinearLayout llVirus;
    private LottieAnimationView scanLottieView;
    private ImageView cleanEndImg;
    private TextView tvCleawnComplete;
    private RecyclerView middleFeatureRv;
    private RecyclerView bottomToolsRv;
    private BaseQuickAdapter<HomeMiddleFeatureItem, BaseViewHolder> middleFeatureAdapter;
    private BaseQuickAdapter<HomeToolsItem, BaseViewHolder> bottomToolsAdapter;
    /**
     * The adapters are built over these two list instances, so updates must change the lists in
     * place rather than replace them.
     */
    private List<HomeMiddleFeatureItem> middleFeatureData = new ArrayList<>();
    private List<HomeToolsItem> bottomToolsData = new ArrayList<>();
    private TextView tvCleaningApp;
    private ImageView ivMe;
    private TextView tvMe;

    private AdWorker mAdWorker;
    private AdWorker mUnlockAdWorker;
    /**
     * Last data applied by updateTopScanState. clickClean reads its state, and the next update
     * compares its state against this one.
     */
    private HomeTopScanData mHomeTopScanData;
    /**
     * Stops the first onResume from calling refreshData. It is cleared at the end of every
     * onResume.
     */
    private boolean isFirstVisitPage = true;
    private LottieAnimationView fingerLottie;
    private ImageView lottieViewBg;
    private ImageView lottieViewBgBlue;
    private ImageView lottieViewBgOrange;
    private View viewClickClean;
    public String fromePage = "";
    private Boolean mClickLottie = false;
    /**
     * Once true, state 2 updates no longer call showFingerAnim. Only the canShowGuideMask branch
     * in updateTopScanState sets it.
     */
    private Boolean hasShowMask = false;

    private Boolean videoEnd = false;
    /**
     * Set true on every clickClean and cleared by the timer that the scan animation's start
     * listener posts 3045 ms (3000 + 45) later.
     */
    private Boolean isScanningAnimation = true;//是否正在播放扫描动画


    /**
     * 点击清理按钮
     */
    private void clickClean() {
        // Set before branching so the timer posted when the scan animation next starts is what
        // clears it.
        isScanningAnimation = true;
        // Both branches write a preference. The first also resets mClickLottie, so a later click
        // takes the else branch unless something sets the flag again.
        if (mClickLottie) {
            mClickLottie = false;
            Prefs.putString(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            Prefs.putString(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // Runs before any state change so the report sees the button text of the state that was
        // tapped.
        trackAppClickEvent();

        // State 3 falls into the final branch of updateTopScanState, which shows the scan-again
        // button. Here the scan restarts in place: the blue layer is shown, new junk data is
        // generated, and the button's scan animation starts. Any other state opens junk clean with
        // an empty path.
        if (mHomeTopScanData.getState() == 3) {
            lottieViewBgOrange.setAlpha(0);
            lottieViewBgBlue.setAlpha(1);
            //生成本次扫描的随机垃圾
            homeFragmentViewModel.generateRandomJunk();
            scanLottieView.setVisibility(View.VISIBLE);
            tvClean.startScanAnim();

        } else {
            IntentLauncher.openJunkCleanByPath(getContext(), "");
        }
    }

    /**
     * Returns a new fragment whose arguments are an empty Bundle.
     */
    public static LazyAndroidXFragment newInstance(String fromePage) {
        Bundle args = new Bundle();
        HomeFragmentEx fragment = new HomeFragmentEx();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both entries are requested together by requestPermission on each gated click.
     */
    private String[] mPermissions = new String[]{
            StringDecoder.decode(""),
            StringDecoder.decode(""),
    };

    /**
     * Uses a persisted counter to limit how often permissions are requested. At count 0 a request
     * runs, and when it completes clickClean runs and 1 is stored. At count 3 or more clickClean
     * runs with no request. When isHonor is true, any count of 1 or more already skips the
     * request.
     */
    private void requestPermission() {
        int clickCount = AdSwitches.getPermissionRequestCount();
        if (clickCount >= 3) {
            clickClean();
            return;
        }
        if (isHonor() && clickCount >= 1) {
            clickClean();
            return;
        }
        // requestEach emits one Permission per name. The results are ignored, and only onComplete
        // acts. If the stream errors, neither clickClean nor the counter update runs.
        new PermissionChecker2(this).requestEach(mPermissions).subscribe(new Observer<Permission>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Permission permission) {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {
                clickClean();
                // Stores the count captured before the request, plus one.
                AdSwitches.setPermissionRequestCount(clickCount + 1);
            }
        });
    }

    @Override
    public void askPermissionResult(int resultCode) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Splits the two-column tools grid's gap between neighbours. An even position, such as 4 (4 %
     * 2 = 0), gets cpt_6dp on its right. An odd one gets cpt_6dp on its left, so the columns end
     * up two insets apart. A view with no adapter position (-1) gives -1 % 2 = -1 in Java, so
     * neither branch runs and outRect keeps the values it came in with.
     */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);
            parent.getAdapter();
            // Must match the span count of 2 that initBottomTools gives the grid.
            int spanCount = 2;  // 每行2个item
            if (itemPosition % spanCount == 0) {
                // 第1列
                outRect.set(0, 0, (int) getContext().getResources().getDimension(R.dimen.cpt_6dp), 0);
            } else if (itemPosition % spanCount == 1) {
                // 第2列
                outRect.set((int) getContext().getResources().getDimension(R.dimen.cpt_6dp), 0, 0, 0);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initData, because the observers registered there write to the
        // views and adapters that initView creates.
        View rootView = inflater.inflate(R.layout.fragment_home_ex, container, false);
        initView(rootView);
        initData();
        return rootView;
    }

    private void initView(View rootView) {
        llVirus = rootView.findViewById(R.id.ll_virus);
        lottieViewBgBlue = rootView.findViewById(R.id.lottie_view_bg_blue);
        lottieViewBgOrange = rootView.findViewById(R.id.lottie_view_bg_orange);

        // 初始设置蓝色背景透明度为1，橙色为0
        lottieViewBgOrange.setAlpha(0);
        lottieViewBgBlue.setAlpha(1);
        tvClean = rootView.findViewById(R.id.tv_clean);
        viewClickClean = rootView.findViewById(R.id.view_click_clean);
        tvCleawnComplete = rootView.findViewById(R.id.tv_cleawn_complete);
        lottieViewBg = rootView.findViewById(R.id.lottie_view_bg);
        tvClean.setOnClickListener(this);
        llVirus.setOnClickListener(this);
        mLLTitle =  rootView.findViewById(R.id.llTitle);
        mImageLock =  rootView.findViewById(R.id.ivLock);

        mNestedScrollView =  rootView.findViewById(R.id.scrollView);


        middleFeatureRv = rootView.findViewById(R.id.rv_feature);
        bottomToolsRv = rootView.findViewById(R.id.rv_bottom_feature);
        tvCleanTitle = rootView.findViewById(R.id.tv_clean_title);
        tvCleanTitleTip = rootView.findViewById(R.id.tv_clean_title_tip);
        tvCleaningApp = rootView.findViewById(R.id.tv_cleaning_app);
        cleanEndImg = rootView.findViewById(R.id.clean_end_img);
        fingerLottie = rootView.findViewById(R.id.lottie_view_clean);
        scanLottieView = rootView.findViewById(R.id.lottie_view);


        // Fully transparent until a scroll listener tints it by scroll offset.
        mLLTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
        // This is only the first listener. Every updateTopScanState call replaces it with one for
        // the new state.
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onInitScrollTitleBlue);

        // The listener stays on the view, so each start of the scan animation posts a fresh timer,
        // including restarts after a state change.
        scanLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                //约3秒后把 isScanningAnimation 置为 false
                ForegroundNotifier2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the flag without regard to when clickClean last set it, so a
                        // timer from an earlier start can clear it early.
                        if (isScanningAnimation) isScanningAnimation = false;
                    }
                }, 3000 + 45);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        tvClean.initRipple();

        ivMe = rootView.findViewById(R.id.img_me);
        tvMe = rootView.findViewById(R.id.tv_me);
        ivMe.setOnClickListener(HomeFragmentEx.this);
        tvMe.setOnClickListener(HomeFragmentEx.this);
        viewClickClean.setOnClickListener(HomeFragmentEx.this);


        // The adapters must exist before initData's observers call notifyDataSetChanged on them.
        initMiddleFeature();
        initBottomTools();

        // canShowGuideMask returns false, so this listener is not added.
        if (canShowGuideMask()) {
            if (tvClean != null) {
                tvClean.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        Analytics.put(StringDecoder.decode(""), Boolean.class, true);
                        // Removes itself on the first pre-draw so the value is written once per
                        // view creation.
                        tvClean.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
            }
        }

    }

    private boolean canShowGuideMask() {
        return false;
    }

    private void initData() {
        // The observers are bound to the view lifecycle, so they stop delivering once the view is
        // destroyed and re-bind when the view is created again.
        homeFragmentViewModel = new HomeFragmentViewModel(this);
        homeFragmentViewModel.getTopScanData().observe(getViewLifecycleOwner(), topScanData -> updateTopScanState(topScanData));
        homeFragmentViewModel.getMiddleFeaturesList().observe(getViewLifecycleOwner(), middleFeatureList -> updateMiddleFeatures(middleFeatureList));
        homeFragmentViewModel.getBottomToolsList().observe(getViewLifecycleOwner(), bottomFeatureList -> updateBottomTools(bottomFeatureList));
    }

    private void updateTopScanState(HomeTopScanData data) {
        // True only when earlier data exists and its state differs. Null then state 1 gives false,
        // so the animation asset is not swapped; 1 then 2 gives true; 2 then 2 gives false. The
        // last branch forces it true for any state other than 1 or 2.
        boolean stateChanged = mHomeTopScanData != null
                && (mHomeTopScanData == null || data.getState() != mHomeTopScanData.getState());
        // State 1 shows the size text and unit with the scanning button and the blue scroll tint.
        if (data.getState() == 1) {

            tvCleanTitle.setText(data.getFileSizeText());
            tvCleanTitleTip.setText(data.getUnitStr());
            tvCleanTitle.setVisibility(View.VISIBLE);
            lottieViewBg.setVisibility(View.GONE);
            cleanEndImg.setVisibility(View.GONE);
            tvCleawnComplete.setVisibility(View.GONE);
            tvCleaningApp.setText(StringDecoder.decode(""));
            tvClean.setVisibility(View.VISIBLE);
            scanLottieView.setVisibility(View.VISIBLE);
            tvClean.setTvBtnText(StringDecoder.decode(""));
            tvCleaningApp.setVisibility(View.VISIBLE);
            cleanEndImg.setVisibility(View.GONE);
            tvCleawnComplete.setVisibility(View.GONE);
            tvClean.setBackgroundResource(R.drawable.btn_clean_scaning);
            mLLTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScanScrollTitleBlue);
        } else if (data.getState() == 2) {


            // Prefers the pair from getFileSizeUnit, showing first as the title and second as the
            // tip. Otherwise it falls back to the same text getters that state 1 uses.
            if (data.getFileSizeUnit() != null) {
                tvCleanTitle.setText(data.getFileSizeUnit().getFirst());
                tvCleanTitleTip.setText(data.getFileSizeUnit().getSecond());
                LogUtils.logi(StringDecoder.decode(""));
            } else {
                tvCleanTitle.setText(data.getFileSizeText());
                tvCleanTitleTip.setText(data.getUnitStr());
                LogUtils.logi(StringDecoder.decode(""));
            }

            tvCleanTitle.setVisibility(View.VISIBLE);
            tvCleanTitleTip.setVisibility(View.VISIBLE);

            tvClean.startRipple();
            tvCleaningApp.setText(StringDecoder.decode(""));
            tvClean.setTvBtnText(StringDecoder.decode(""));
            // Fades blue out over the given 500 ms while orange fades in over its own fixed 500
            // ms.
            hideShowViewConversion(lottieViewBgBlue, lottieViewBgOrange, 500L);
            tvCleaningApp.setVisibility(View.VISIBLE);

            tvClean.setVisibility(View.VISIBLE);
            cleanEndImg.setVisibility(View.GONE);
            tvCleawnComplete.setVisibility(View.GONE);
            tvClean.setBackgroundResource(R.drawable.btn_clean_one_key_scan);
            // Only one guide runs. When the mask applies, the flag is recorded. Otherwise the
            // finger animation is tried, and it is also gated by its own preference.
            if (canShowGuideMask()) {
                hasShowMask = true;//已经展示过按钮动画
                Analytics.put(StringDecoder.decode(""), Boolean.class, hasShowMask);
            } else {
                if (!hasShowMask) {
                    showFingerAnim();
                }

            }
            mLLTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollTitleOrange);
        } else {

            // Any state other than 1 or 2 ends here: the ripple stops, the background returns to
            // blue, the size texts hide, and the end image and completion text show.
            tvClean.stopRipple();
            scanLottieView.setVisibility(View.VISIBLE);
            lottieViewBgOrange.setAlpha(0);
            lottieViewBgBlue.setAlpha(1);
            tvCleanTitle.setVisibility(View.GONE);
            tvCleanTitleTip.setVisibility(View.GONE);
            tvCleaningApp.setVisibility(View.GONE);

            tvClean.setVisibility(View.VISIBLE);
            tvClean.setTvBtnText(StringDecoder.decode(""));
            tvClean.setBackgroundResource(R.drawable.btn_clean_scan_again);
            cleanEndImg.setImageResource(R.drawable.acceleration_guard_clean_end_ball);
            cleanEndImg.setVisibility(View.VISIBLE);
            tvCleawnComplete.setVisibility(View.VISIBLE);

            mLLTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onEndScrollTitleBlue);
            stateChanged = true;

        }
        // Cancelling first stops the running asset before the next one is loaded. The asset
        // depends only on whether the new state is 1.
        if (stateChanged) {
            scanLottieView.cancelAnimation();
            scanLottieView.setAnimation(StringDecoder.decode(data.getState() == 1 ? "" : ""));
            scanLottieView.playAnimation();
        }

        // Saved after the comparison so the next call compares against this data.
        mHomeTopScanData = data;
    }

    /**
     * clear plus addAll keeps the list instance the adapter was built with, so the adapter sees
     * the new items. A null list would make addAll throw.
     */
    private void updateMiddleFeatures(List<HomeMiddleFeatureItem> middleFeatureList) {
        middleFeatureData.clear();
        middleFeatureData.addAll(middleFeatureList);
        middleFeatureAdapter.notifyDataSetChanged();
    }

    private void updateBottomTools(List<HomeToolsItem> bottomFeatureList) {
        bottomToolsData.clear();
        bottomToolsData.addAll(bottomFeatureList);
        bottomToolsAdapter.notifyDataSetChanged();
    }

    /**
     * 引导手势点击，触发清理按钮
     */
    @SensorsDataInstrumented
    private void onFingerClick(View view) {
        // performClick goes through onClick and then requestPermission, the same path as a tap on
        // the button. The finger is then stopped and hidden, which also ends the replay loop in
        // restartFingerAnimation.
        tvClean.performClick();
        fingerLottie.cancelAnimation();
        fingerLottie.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 展示引导手势动画
     */
    private void showFingerAnim() {
        // The preference defaults to true and is set false at the end, so only the first
        // qualifying call plays the finger animation. Later calls do nothing.
        if (Prefs.getBoolean(getContext(), StringDecoder.decode(""), true)) {

            // The ripple is stopped so the finger animation replaces it as the button hint.
            tvClean.stopRipple();
            fingerLottie.setVisibility(View.VISIBLE);
            fingerLottie.playAnimation();
            fingerLottie.setOnClickListener(this::onFingerClick);

            fingerLottie.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Each end schedules a replay 1000 ms later. restartFingerAnimation then plays
                    // again only while the view is visible, which makes this a loop until the
                    // finger is hidden.
                    ForegroundNotifier2.postDelayed(() -> {
                        restartFingerAnimation();
                    }, 1000L);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            Prefs.putBoolean(getContext(), StringDecoder.decode(""), false);
        }
    }

    private void restartFingerAnimation() {
        // The visibility check is the loop's only exit. It stops once onFingerClick sets the view
        // to GONE.
        if (fingerLottie.getVisibility() == View.VISIBLE) {
            fingerLottie.playAnimation();
        }
    }

    /**
     * Chooses between two click reports by comparing the button's current text with a decoded
     * label.
     */
    private void trackAppClickEvent() {
        String btnText = tvClean.getTvBtn().getText().toString();
        if (StringDecoder.decode("").equals(btnText)) {
            StatisticsReporter2.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
        } else {
            StatisticsReporter2.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
        }
    }

    /**
     * Returns true only when Class.forName finds the decoded class name. Any exception, including
     * a missing class, leaves the result false.
     */
    private boolean isHonor() {
        boolean ishono = false;
        try {
            Class<?> pseudoClass = Class.forName(StringDecoder.decode(""));
            ishono = pseudoClass != null;
        } catch (Exception e) {
        }
        return ishono;
    }

    /**
     * Skipped when the activity's launch intent carries the decoded boolean extra or
     * AdSwitches.isSkipAd is true. Otherwise it shows only while invisible is set. onStop sets
     * invisible and this method clears it, so the ad shows at most once per stop and resume cycle,
     * and also on the first resume because the field starts true.
     */
    private void showAd30007() {
        Intent startToHomeIntent = getActivity().getIntent();
        boolean isLauncher = startToHomeIntent.getBooleanExtra(StringDecoder.decode(""), false);
        if (isLauncher) {
            DebugLog2.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        if (AdSwitches.isSkipAd()) {
            LogUtils.logi(StringDecoder.decode(""));
            return;
        }
        if (invisible) {
            invisible = false;
            PreAd30007Util.INSTANCE.showAd(getActivity());
        }
    }

    // 转换动画
    private void hideShowViewConversion(View hideView, View showView, Long duration) {
        if (hideView != null && showView != null) {
            hideView.setVisibility(View.VISIBLE);
            showView.setVisibility(View.VISIBLE);

            ObjectAnimator hideViewAnimation = ObjectAnimator.ofFloat(hideView, StringDecoder.decode(""), 1f, 0f);
            hideViewAnimation.setDuration(duration);
            ObjectAnimator showViewAnimation = ObjectAnimator.ofFloat(showView, StringDecoder.decode(""), 0f, 1f);
            showViewAnimation.setDuration(500L);
            showViewAnimation.start();
            hideViewAnimation.start();
        }

    }

    /**
     * Builds a new AdWorker on every call and keeps it in mUnlockAdWorker. The ad is shown from
     * onAdLoaded, and requireNonNull throws if the fragment has no activity.
     */
    private void showUnlockAd(final String routerPath) {
        SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        mUnlockAdWorker = new AdWorker(activity, adRequest);
        mUnlockAdWorker.setAdListener(new SimpleAdListener() {

            @Override
            public void onAdLoaded() {
                // Shows only after loading succeeds. A failed load or a failed show posts a toast
                // instead.
                mUnlockAdWorker.show(getActivity());
            }

            @Override
            public void onAdShowFailed() {
                Logger2.logMessage(StringDecoder.decode(""));
                ToastUtils.showShort(StringDecoder.decode(""));
            }

            @Override
            public void onAdFailed(String s) {
                Logger2.logMessage(StringDecoder.decode("") + s);
                ToastUtils.showShort(StringDecoder.decode(""));
            }

            @Override
            public void onAdClosed() {
                // Only closing the ad posts the unlock for routerPath. Load or show failures never
                // reach the view model.
                homeFragmentViewModel.postUnlockResult(routerPath);
                ToastUtils.showShort(StringDecoder.decode(""));
            }

        });
        mUnlockAdWorker.load();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the overlay view and the clean button lead to the permission gate rather than
        // straight to clickClean.
        if (id == R.id.view_click_clean || id == R.id.tv_clean) {
            requestPermission();

        } else if (id == R.id.img_me || id == R.id.tv_me) {
            if (AdSwitches.isReportEnabled()) {
                StatisticsReporter2.trackEvent(StringDecoder.decode(""));
            }

            RouterFacade.getInstance().build(StringDecoder.decode("")).navigation();
        } else if (id == R.id.ll_virus) {
            RouterFacade.getInstance().build(Uri.parse(StringDecoder.decode(""))).navigation();
        }
        // Runs after every branch, including clicks from views no branch matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initMiddleFeature() {
        // Three columns with no spacing decoration, unlike the tools grid.
        middleFeatureRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        middleFeatureAdapter = new BaseQuickAdapter<HomeMiddleFeatureItem, BaseViewHolder>(R.layout.item_home_middle_feature, middleFeatureData) {
            @Override
            public void convert(BaseViewHolder helper, HomeMiddleFeatureItem item) {
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_msg, item.getMsg())
                        .setImageResource(R.id.iv_icon, item.getIcon());
            }
        };
        middleFeatureRv.setAdapter(middleFeatureAdapter);

        middleFeatureAdapter.setOnItemClickListener((adapter, view, position) -> onMiddleFeatureClick(adapter, view, position));
    }

    /**
     * position indexes middleFeatureData, the same list the adapter shows. Navigation happens
     * before the preference write, and the substring checks run in order, so only the first match
     * writes.
     */
    private void onMiddleFeatureClick(BaseQuickAdapter adapter, View view, int position) {
        StatisticsReporter2.trackClickEvent(StringDecoder.decode(""), middleFeatureData.get(position).getTitle(), "");
        String routerPath = middleFeatureData.get(position).getRouterPath();
        RouterFacade.getInstance().build(routerPath).navigation();
        if (routerPath.contains(StringDecoder.decode(""))) {
            Prefs.putString(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (routerPath.contains(StringDecoder.decode(""))) {
            Prefs.putString(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    private void initBottomTools() {
        bottomToolsAdapter = new BaseQuickAdapter<HomeToolsItem, BaseViewHolder>(R.layout.item_home_tools, bottomToolsData) {
            @Override
            public void convert(BaseViewHolder helper, HomeToolsItem item) {
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_msg, item.getMsgSpannable())
                        .setImageResource(R.id.iv_icon, item.getIcon());

            }
        };
        // Two spans, matching the spanCount that ItemSpacingDecoration assumes.
        bottomToolsRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        bottomToolsRv.setAdapter(bottomToolsAdapter);
        bottomToolsRv.addItemDecoration(new ItemSpacingDecoration());
        bottomToolsAdapter.setOnItemClickListener((adapter, view, position) -> onBottomToolClick(adapter, view, position));
    }

    /**
     * Items with button state 1 go through showUnlockAd instead of navigating. Every other item
     * navigates at once, and one title gets extra string and boolean extras. The click report runs
     * in both cases.
     */
    private void onBottomToolClick(BaseQuickAdapter adapter, View view, int position) {
        HomeToolsItem item = bottomToolsData.get(position);
        if (item.getButtonState() == 1) {
            showUnlockAd(item.getRouterUri().toString());
        } else {
            String title = item.getTitle();
            if (title.equals(StringDecoder.decode(""))) {


                RouterFacade.getInstance().build(item.getRouterUri()).withString(StringDecoder.decode(""), StringDecoder.decode(""))
                        .withBoolean(StringDecoder.decode(""), true)
                        .withBoolean(StringDecoder.decode(""), true).navigation();

            } else {
                RouterFacade.getInstance().build(item.getRouterUri()).navigation();
            }

            // The chained checks mean only the first matching substring writes a preference.
            if (item.getRouterUri().toString().contains(StringDecoder.decode(""))) {
                Prefs.putString(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
            } else if (item.getRouterUri().toString().contains(StringDecoder.decode(""))) {
                Prefs.putString(getContext(), StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }

        StatisticsReporter2.trackClickEvent(StringDecoder.decode(""), item.getTitle(), "");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsReporter2.trackPageView(StringDecoder.decode(""));
        StatisticsReporter2.trackPageShow(StringDecoder.decode(""));
        // The first resume only marks the visit. Later resumes ask the view model to refresh, and
        // the null check covers a resume with no view model yet.
        if (!isFirstVisitPage && homeFragmentViewModel != null) {
            homeFragmentViewModel.refreshData();
        }
        isFirstVisitPage = false;

        showAd30007();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts true so the first onResume can show the ad. onStop sets it again and showAd30007
     * clears it.
     */
    private boolean invisible = true;

    @Override
    public void lazyInit() {
    }

    @Override
    public void onStop() {
        super.onStop();
        invisible = true;
    }

    /**
     * i1 is the vertical scroll offset and is used directly as alpha until it reaches 255. At
     * scrollY 100 the title becomes argb(100, 9, 182, 254), and from 255 upward it stays fully
     * opaque.
     */
    private void onInitScrollTitleBlue(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
        if (i1 < 255) {
            mLLTitle.setBackgroundColor(Color.argb(i1, 9, 182, 254));
        } else {
            mLLTitle.setBackgroundColor(Color.argb(255, 9, 182, 254));
        }
    }

    /**
     * Same blue ramp, set while the card is in state 1.
     */
    private void onScanScrollTitleBlue(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
        if (i1 < 255) {
            mLLTitle.setBackgroundColor(Color.argb(i1, 9, 182, 254));
        } else {
            mLLTitle.setBackgroundColor(Color.argb(255, 9, 182, 254));
        }
    }

    /**
     * Same ramp in orange, set while the card is in state 2 so the title matches the orange
     * background.
     */
    private void onScrollTitleOrange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
        if (i1 < 255) {
            mLLTitle.setBackgroundColor(Color.argb(i1, 255, 126, 64));
        } else {
            mLLTitle.setBackgroundColor(Color.argb(255, 255, 126, 64));
        }
    }

    /**
     * Same blue ramp, set for every state other than 1 or 2.
     */
    private void onEndScrollTitleBlue(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
        if (i1 < 255) {
            mLLTitle.setBackgroundColor(Color.argb(i1, 9, 182, 254));
        } else {
            mLLTitle.setBackgroundColor(Color.argb(255, 9, 182, 254));
        }
    }
}
