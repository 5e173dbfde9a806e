package com.lorvaria.cleaner.launch;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RomUtils;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.router.account.IAccountService;
import com.lorvaria.base.utils.CleanerSpUtil;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.home.HomeActivity;
import com.lorvaria.cleaner.home.vm.HomeViewModel;
import com.lorvaria.cleaner.module.launchad.StartupView;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.notification.NotificationActionReceiver;
import com.lorvaria.cleaner.widget.widgetprovider.WidgetClearBoostBattery4X1;
import com.lorvaria.cleaner.widget.widgetprovider.WidgetClearBoostBatteryUpdateUtil;
import com.lorvaria.home.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.launch.BaseLaunchActivity;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdConsentHelper;
import unnamed.StatisticsTracker;
import unnamed.BehaviorFormatter;
import unnamed.AppContextHolder;
import unnamed.ContextChecker;
import unnamed.IntentLauncher;
import unnamed.VolleyApiClient;
import unnamed.FinishAdCallback;
import unnamed.ConfigRepository2;
import unnamed.AdSettings2;
import unnamed.LoadTimer;
import unnamed.ApkChannelReader;
import unnamed.ReportSwitch;
import unnamed.AnalyticsTracker2;
import unnamed.PriceTracker;
import unnamed.Analytics;
import unnamed.DeviceStats;
import unnamed.RouterFacade;
import unnamed.ComponentServiceFacade;
import unnamed.StatisticsReporter2;
import unnamed.AnimationBridge;
import unnamed.ReceiverRegistry;
import unnamed.Prefs;
import unnamed.WidgetPinHelper;
import unnamed.TypeErrorReporter;
import unnamed.LongStore;
import unnamed.AdSwitches;
import unnamed.WallpaperRequester;
import unnamed.LiveWallpaperHelper;
import unnamed.DeviceAdminManager;
import unnamed.WidgetInstaller;
import unnamed.ValueConverter;
import unnamed.ForegroundNotifier2;
import unnamed.StringDecoder;
import unnamed.VoidResult;
import unnamed.LifecycleManager;
import unnamed.AdEventLogger;
import unnamed.ReceiverHolder;

/**
 * 自定义开屏页
 */
@Route(path = "/app/CleanerADStartActivity")
public class CleanerADStartActivity extends BaseLaunchActivity implements FinishAdCallback {

    /**
     * app 启动日志
     */
    private static final String APP_START_LOG =
            StringDecoder.decode("");
    /**
     * 初始化页面
     */
    private StartupView mStartupView;

    private boolean mIsFirst = true;
    private static final String DENIED_READ_PHONE_STATE
            = StringDecoder.decode("");
    private static final String DENIED_READ_EXTERNAL_STORAGE
            = StringDecoder.decode("");
    private static final String INIT_MAIN_SERVICE_TASK =
            StringDecoder.decode("");

    private boolean mHasExit;

    public static final int REQUEST_CODE_SET_WALLPAPER = 1001;


    /**
     * 跳转之后作用的事件
     */
    public static final String JUMP_TO = StringDecoder.decode("");
    /**
     * 跳转来源
     */
    public static final String JUMP_FROM = StringDecoder.decode("");
    /**
     * 跳转的数据
     */
    public static final String JUMP_DATA = StringDecoder.decode("");

    /**
     * Home页面
     */
    public static final String HOME_ACTION =
            StringDecoder.decode("");

    @Autowired(name = "routeUri")
    public Uri routeUri = null;

    @Autowired(name = "path")
    public String path = null;

    @Autowired(name = "from")
    public String from = null;

    @Autowired
    public String jumpData = null;

    private static final long TIME_24_HOUR = 1000L * 60 * 60 * 24;

    public static boolean isPullUpStarScreenAd = false;
    //OAID读取是否已经开启
    private boolean isWaitingOAID = false;
    private boolean toggleKey = true;

    public static final int JUMP_FROM_TYPE_NOTIFICATION = 1;
    public static final int JUMP_FROM_TYPE_WIDGET = 2;

    private boolean isRegisterCleaner = false;

    private IAccountService accountProvider;

    private ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(-1, -1);
        LoadTimer.start();
        ApkChannelReader.getChannel(this);
        CleanerSpUtil.INSTANCE.init();
        LogUtils.logWithTag(StringDecoder.decode(""),
                StringDecoder.decode("") + toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            //[important]4.4及以下设置透明状态栏，不然布局会被状态栏顶上去
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_cleaner_start_normal);
        checkPullUpSuccess();
        mStartupView = findViewById(R.id.start_up_view);
        mStartupView.setFinishCallback(this);

        mIsFirst = ContextChecker.isFirstLaunch(getApplication());
        //数据上报
        StatisticsReporter2.reportFirstLaunch(mIsFirst);
        AnalyticsTracker2.trackElapsedWithFlag(StringDecoder.decode(""), true);


        Analytics.logPageView(StringDecoder.decode(""));
        AdEventLogger.logAdStep(StringDecoder.decode(""));
        AdEventLogger.logAdStep(StringDecoder.decode(""));
        AdEventLogger.logAdStep(StringDecoder.decode(""));

        if (getIntent().getBooleanExtra(StringDecoder.decode(""), false)
                && DeviceAdminManager.isDeviceAdminActive(this)) {
            ComponentServiceFacade.requestConfigForce2(2);
        }
        StatisticsTracker.trackIntent(getIntent());

        if (LongStore.getLong(StringDecoder.decode("")) == 0) {
            LongStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        }

        initData();

        SceneAdSdk.addOperationCount();

        checkPrivacy();

        StatisticsReporter2.reportEvent(StringDecoder.decode(""));


        recordTimeAndCount();

        if (getIntent() != null && getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
            AdSwitches.setLaunchFlag(true);
            AnalyticsTracker2.trackElapsed(StringDecoder.decode(""));
        }

        if (NotificationActionReceiver.launchedFromNotification) {
            NotificationActionReceiver.launchedFromNotification = false;
        } else {
            AdSwitches.setLaunchFlag(true);
        }

        Pair<String, String> deviceInfoResult = ValueConverter.INSTANCE.toPair(DeviceStats.INSTANCE.usedStorage(this));

        Pair<String, String> priceResult = ValueConverter.INSTANCE.toPair(PriceTracker.INSTANCE.getPrices().getFirst());

        Analytics.logLaunchTiming(deviceInfoResult.getFirst() + deviceInfoResult.getSecond(), priceResult.getFirst() + priceResult.getSecond());
    }

    private void recordTimeAndCount() {
    }

    /**
     * 检查是否是下拉拉起
     */
    private void checkPullUpSuccess() {
        boolean needTrackPullUp = getIntent().getBooleanExtra(
                StringDecoder.decode(""), false);
        LogUtils.logWithTag(StringDecoder.decode(""), StringDecoder.decode("") + needTrackPullUp);
        if (needTrackPullUp) {
            StatisticsReporter2.reportPullUp(StringDecoder.decode(""));
        }
    }

    @Override
    public void loadAd() {
    }

    private void proceedAfterLocationPermission() {
        gotoUserAbProgress();
    }

    private void addWidgetIfNeeded() {
        int launchCount = AdSwitches.getLaunchCount();
        LogUtils.log(StringDecoder.decode("") + ContextChecker.shouldSkipStartup(this));
        LogUtils.log(StringDecoder.decode("") + AdSwitches.isSplashAdEnabled());
        LogUtils.log(StringDecoder.decode("") + launchCount);
        LogUtils.log(StringDecoder.decode("") + launchCount);
        LogUtils.log(StringDecoder.decode("") +
                WidgetClearBoostBatteryUpdateUtil.INSTANCE.isWidgetAdded( this, WidgetClearBoostBattery4X1.class));
        if (!ContextChecker.shouldSkipStartup(this)
                && AdSwitches.isSplashAdEnabled()
                && launchCount < 1
                && !WidgetClearBoostBatteryUpdateUtil.INSTANCE.isWidgetAdded(CleanerADStartActivity.this, WidgetClearBoostBattery4X1.class)) {
            launchCount++;
            AdSwitches.setLaunchCount(launchCount);
            WidgetInstaller.addWidget(this, WidgetClearBoostBattery4X1.class);
            Analytics.logEventWithParam(StringDecoder.decode(""), null);
        }
    }

    private void applyLocationPermission() {
        ForegroundNotifier2.runWhenForeground(this::proceedAfterLocationPermission);
    }


    private void applyStoragePermission() {
        applyLocationPermission();
    }

    @Override
    public void finishAd() {
        if (AdSwitches.isSplashAdEnabled()) {
            exit();
        } else if (AdSwitches.shouldShowAdminGuide() && !DeviceAdminManager.isDeviceAdminActive(this) && (RomUtils.isVivo() || RomUtils.isHuawei() || RomUtils.getRomInfo().getName().toLowerCase().contains(StringDecoder.decode("")))) {
            DeviceAdminManager.INSTANCE.ensureAdminActive(this, false, new TypeErrorReporter<Boolean, VoidResult>() {
                @Override
                public VoidResult invoke(Boolean p1) {
                    if (!p1) {
                        exit();
                    }
                    return null;
                }
            });
            AdSwitches.setAdminGuideShown(false);
        } else {
            exit();
        }
    }

    /**
     * 跳转到Home页面
     */
    private void exit() {

        LogUtils.logWithTag(StringDecoder.decode(""),
                StringDecoder.decode(""));
        if (mHasExit) {
            return;
        }
        mHasExit = true;
        AdEventLogger.logAdEvent(StringDecoder.decode(""));
        AnalyticsTracker2.trackElapsedWithFlag(StringDecoder.decode(""), true);
        StatisticsReporter2.reportEvent(StringDecoder.decode(""));

        ApkChannelReader.getChannel(this);
        AdSwitches.isSplashAdEnabled();
        if (AdSwitches.isSplashAdEnabled() && !AdSettings2.isEnabled()) {
            StatisticsReporter2.reportEvent(StringDecoder.decode(""));
            RouterFacade.getInstance().build(StringDecoder.decode(""))
                    .withBoolean(StringDecoder.decode(""),
                            false)
                    .greenChannel().navigation();
            StatisticsReporter2.reportEvent(StringDecoder.decode(""));
            Prefs.putString(getApplicationContext(), StringDecoder.decode(""),
                    StringDecoder.decode(""));
            finish();
            return;
        }
        int toId = getIntent().getIntExtra(JUMP_TO, -1);
        if (toId != -1) {
            LogUtils.logWithTag(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            int fromId = getIntent().getIntExtra(JUMP_FROM, -1);
            if (fromId == JUMP_FROM_TYPE_NOTIFICATION) {
                checkHomeActivity();
            } else if (fromId == JUMP_FROM_TYPE_WIDGET) {
                checkHomeActivity();
                WidgetPinHelper.trackWidgetEvent(this, toId);
            } else {
                gotoHomeActivity(true);
            }
        } else {
            if (routeUri != null) {
                LogUtils.logWithTag(StringDecoder.decode(""),
                        StringDecoder.decode("") +
                                routeUri.toString());
                RouterFacade.getInstance().build(routeUri).navigation();
            } else if (path != null) {
                LogUtils.logWithTag(StringDecoder.decode(""),
                        StringDecoder.decode("") +
                                path);
                RouterFacade.getInstance().build(path).navigation();
            }
            gotoHomeActivity(true);
        }
    }


    /**
     * 检测Home页面是否存在
     */
    private void checkHomeActivity() {
        Activity home = AppContextHolder.getHomeInstance(getApplicationContext());
        if (home != null && !ActivityUtils.isActivityExistsInStack(TestMainActivity.class)) {
            gotoHomeActivity(false);
        } else if (home == null) {
            gotoHomeActivity(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logWithTag(StringDecoder.decode(""),
                StringDecoder.decode("") +
                        requestCode + StringDecoder.decode("") + resultCode);

        boolean isWallpaperApplySuccess = false;
        if (requestCode == REQUEST_CODE_SET_WALLPAPER) {
            StatisticsReporter2.reportEventWithValue(StringDecoder.decode(""),
                    mIsFirst ? StringDecoder.decode("") :
                            StringDecoder.decode(""));

            isWallpaperApplySuccess = LiveWallpaperHelper.getInstance().isLiveWallpaperSet(this);
            if (isWallpaperApplySuccess) {
                AdSwitches.setWallpaperGranted(true);
                LogUtils.logWithTag(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                //壁纸设置成功
                StatisticsReporter2.reportEventWithValue(StringDecoder.decode(""),
                        mIsFirst ? StringDecoder.decode("") :
                                StringDecoder.decode(""));
                StatisticsReporter2.reportEvent(StringDecoder.decode(""));
            } else {
                //壁纸设置失败
                StatisticsReporter2.reportEvent(StringDecoder.decode(""));
                StatisticsReporter2.reportEvent(StringDecoder.decode(""));
            }
            AnalyticsTracker2.trackElapsedWithFlag(StringDecoder.decode(""), isWallpaperApplySuccess);

            StatisticsReporter2.reportEvent(StringDecoder.decode(""));
            if (!DeviceAdminManager.isDeviceAdminActive(this) && (RomUtils.isVivo() || RomUtils.isHuawei() || RomUtils.getRomInfo().getName().toLowerCase().contains(StringDecoder.decode("")))) {
                DeviceAdminManager.INSTANCE.ensureAdminActive(this, AdSwitches.isSplashAdEnabled(), new TypeErrorReporter<Boolean, VoidResult>() {
                    @Override
                    public VoidResult invoke(Boolean p1) {
                        if (!p1) {
                            showAd();
                        }
                        return null;
                    }
                });
            } else {
                showAd();
            }

        }

        if (requestCode == 10003) {
            if (!DeviceAdminManager.isDeviceAdminActive(this)) {
                StatisticsTracker.trackAdminDenied();
            } else {
                ComponentServiceFacade.requestConfigForce2(1);
            }
            if (AdSwitches.isSplashAdEnabled()) {
                showAd();

            } else {
                AdSwitches.setSkipAd(true);
                exit();
            }
        }
    }

    private void loadAdEvent() {
        mStartupView.loadAd();
    }


    private void gotoUserAbProgress() {
        if (ContextChecker.shouldSkipStartup(this)) {
            exit();
        } else {
            if (!AdSwitches.isSplashAdEnabled())
                showAd();
            else
                setWallpaperIfNeed();
        }
    }

    private void setWallpaperIfNeed() {
        WallpaperRequester.wallpaperSource = StringDecoder.decode(mIsFirst ? "" : "");
        if (!AdSwitches.isWallpaperSetupDone()) {
            LogUtils.logWithTag(APP_START_LOG, StringDecoder.decode(""));
            Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            //没有设置壁纸,调起设置壁纸dialog

            LiveWallpaperHelper.getInstance().requestLiveWallpaper(this, REQUEST_CODE_SET_WALLPAPER);
            if (!RomUtils.isVivo() && !RomUtils.isXiaomi()) {
                showWidgetDialog();
            }

            CommonSettingConfig.getInstance().onWallpaperRequested();
        } else {
            showAd();
        }
    }


    /**
     * 显示UI
     */
    private void showAd() {
        AdEventLogger.logAdEvent(StringDecoder.decode(""));
        mStartupView.showIfReady();
    }

    /**
     * 跳转Home页面
     */
    private void gotoHomeActivity(boolean isShowAd) {
        Boolean isFromIcon = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        boolean isColdStart = getIntent().getBooleanExtra(StringDecoder.decode(""), false);

        Intent intent = new Intent(CleanerADStartActivity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), isShowAd);
        intent.putExtra(StringDecoder.decode(""), from);
        intent.putExtra(JUMP_DATA, jumpData);
        intent.putExtra(StringDecoder.decode(""), isFromIcon);
        intent.putExtra(StringDecoder.decode(""), isColdStart);
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }

    /**
     * 延迟后按需添加桌面小组件
     */
    private void showWidgetDialog() {
        ForegroundNotifier2.runWhenForegroundDelayed(this::addWidgetIfNeeded, 200);
    }

    private void initData() {
        int toId = getIntent().getIntExtra(JUMP_TO, -1);
        int fromId = getIntent().getIntExtra(JUMP_FROM, -1);
        if (toId != -1 && fromId == JUMP_FROM_TYPE_WIDGET) {
            WidgetPinHelper.trackWidgetSize(toId);
        }
        ContextChecker.recordStartTime(System.currentTimeMillis());

        AnimationBridge.getInstance(this).preload();

        ContextChecker.setStartupFlag(this.getApplicationContext(), false);

    }

    @Override
    public void doSomethingAfterAuditRequest(boolean isAdmin) {

        AdEventLogger.logAdEvent(StringDecoder.decode(""));

        DeviceAdminManager.revokeAdminOnRom(this);
        if (!isAdmin) {
            loadAdEvent();
        } else {
            ReceiverHolder.getInstance().unregisterReceiver(this);
            LifecycleManager.INSTANCE.release();
            ReceiverRegistry.setReceiverEnabled(getApplication(),
                    true);
        }
        ContextChecker.applyAuditResult(this, isAdmin);

        AdConsentHelper.requestConsent(this, null);

        String mAuditResultValue;
        if (isAdmin) {
            mAuditResultValue = StringDecoder.decode("");
        } else {
            mAuditResultValue = StringDecoder.decode("");
            VolleyApiClient.getInstance().fetchData(jsonObject -> {
                String value = jsonObject.getString(StringDecoder.decode(""));
                ContextChecker.applyConfigValue(value);
            }, error -> {
            });
        }

        ConfigRepository2.getInstance().loadConfigAsync(config -> {
        });

        if (isAdmin) {
            Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));

            ReportSwitch.INSTANCE.setReported(false);
        }

        Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), mAuditResultValue);


        new HomeViewModel(CommonApp.getInstance().getApp()).loadTabDataFromNet();

        applyStoragePermission();

        preAd();


        BehaviorFormatter formatter = BehaviorFormatter.INSTANCE;
        ValueConverter converter = ValueConverter.INSTANCE;
        long value = DeviceStats.INSTANCE.usedStorage(this);
        String displayValue = converter.toDisplayValue(value);
        String displayFormat = formatter.formatDisplay(displayValue);
        SceneAdSdk.triggerBehavior(10328, displayFormat);

        long width = PriceTracker.INSTANCE.getPrices().getFirst();
        String valueAgain = converter.toDisplayValue(width);
        String formatValue = formatter.formatValue(valueAgain);
        SceneAdSdk.triggerBehavior(10329, formatValue);
    }

    private void preAd() {

        boolean isSplashOn = AdSwitches.isSplashAdEnabled();

        boolean isSuppleAdOn = AdSwitches.isSplashAdEnabled();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        IntentLauncher.flagEnabled = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (toggleKey) {
            toggleKey = false;
        }
        AdSwitches.markResumed();
    }

    @Override
    public void onPause() {
        super.onPause();
        ContextChecker.setActivityVisible(AppContextHolder.getAppContext(), false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑eventbus
        EventBus.getDefault().unregister(this);
        if (mServiceConn != null && isRegisterCleaner) {
            unbindService(mServiceConn);
        }
    }
}
