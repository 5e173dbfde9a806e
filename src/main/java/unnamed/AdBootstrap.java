/*
 * Boots an ad SDK in stages around two static references, the Application and an AdSdkController,
 * that init stores and every later step reads. On the main process, initOnProcessStart sets up
 * analytics based on consent and cached settings, then may call checkActivationChannel. That
 * method either reuses a cached channel and ad switch, or asks SceneAdSdk to prejudge the channel,
 * caches the result, starts the SDK and activates the controller. On some outcomes it falls back
 * to fetchRemoteConfig, which reads a channel from remote config and passes it to initAdSdk. Once
 * startSdkIfNeeded sets the static launched flag, it, checkActivationChannel and initAdSdk return
 * without doing anything.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;
import com.obraren.sceneadsdk.keeplive.MobAppActiveListener;
import com.obraren.tool.network.response.IResponse;

public class AdBootstrap {

    /**
     * Null until init runs; startSdkIfNeeded and initAdSdk check for null, but other methods use
     * it directly.
     */
    private static Application application;
    private static AdSdkController sdkController;
    /**
     * Set to true only by startSdkIfNeeded and reset to false on each process start in
     * initOnProcessStart.
     */
    private static boolean launched;

    public static Application getApplication() {
        return application;
    }

    /**
     * Returns the same field as getSdkController; both give null before init.
     */
    public static AdSdkController getSdkControllerRef() {
        return sdkController;
    }

    /**
     * Must run before the other methods, because checkActivationChannel and reloadAds use
     * sdkController and application without null checks.
     */
    public static void init(Application app, AdSdkController adSdk) {
        application = app;
        sdkController = adSdk;
        AdSdk.createBuilder(app).build();

        // Logging is switched from the debug flag only when it is not already on, so an earlier
        // explicit enable is kept.
        if (!Logger2.isEnabled()) {
            Logger2.setEnabled(DebugFlags.isDebug());
        }

        AnalyticsTracker2.markStartTime();
        DebugFlags.isDebug();
        initOnProcessStart();
        // After 10 seconds, marks the daily tracker active and records the current day.
        BackgroundExecutor.runDelayed(
                () -> { DailyDayTracker.setActive(true); DailyDayTracker.markToday(); },
                10000L
        );
        // Registers the lifecycle callbacks through runAsync rather than on the calling thread.
        BackgroundExecutor.runAsync(
                () -> AppConfigHolder.getInstance().getLifecycleCallbacks().registerCallbacks(application)
        );
    }

    /**
     * Decides how ads get activated, unless the SDK has already launched.
     */
    public static void checkActivationChannel() {
        if (launched) {
            return;
        }
        if (TextUtils.isEmpty(AdSettings2.getCachedString()) || !AdSettings2.getAdSwitch()) {
            AnalyticsTracker2.trackTimedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            if (DebugFlags.isDebug()) {
                // Only in debug builds does the Android ID go to SceneAdSdk as the device id, and
                // this happens before setupAds.
                SceneAdSdk.deviceId(AndroidIdProvider.getAndroidId(application));
            }
            sdkController.setupAds(application, true);
            AnalyticsTracker2.trackTimedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            AnalyticsTracker2.trackTimerStart(StringDecoder.decode(""));
            SceneAdSdk.prejudgeNatureChannel(
                    prejudgeNatureBean -> {
                        AnalyticsTracker2.trackTimerStart(StringDecoder.decode(""));
                        if (prejudgeNatureBean != null && !TextUtils.isEmpty(prejudgeNatureBean.activityChannel)) {
                            AnalyticsTracker2.trackTimedEvent(StringDecoder.decode(""), StringDecoder.decode("") + prejudgeNatureBean.activityChannel + StringDecoder.decode("") + prejudgeNatureBean.isNatureChannel);
                            AdSettings2.setFlagCached(prejudgeNatureBean.isNatureChannel);
                            // When there is no account, or it is restricted, nothing happens after
                            // the flag is cached, and no remote fetch is scheduled.
                            if (AccountManager.getAccount() != null && !AccountManager.getAccount().isRestricted()) {
                                // Only response code 200 can activate; any other code logs an
                                // event and falls back to fetchRemoteConfig.
                                if (((PrejudgeNatureBean) prejudgeNatureBean).code == 200) {
                                    if (!AdSettings2.isFlagEnabled()) {
                                        SceneAdSdk.disableAndroidId(application, false);
                                        AnalyticsTracker2.trackTimedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                                        // Storing the channel and setting the switch lets later
                                        // launches skip the prejudge request.
                                        AdSettings2.setCachedString(prejudgeNatureBean.activityChannel);
                                        AnalyticsHelper.registerStringSuperProperty(prejudgeNatureBean.activityChannel);
                                        AdSettings2.setAdSwitch(true);
                                        // Starts the SDK before activate; this sets launched, so
                                        // later calls of this method return at once.
                                        startSdkIfNeeded();
                                        // Ads reload only when activation succeeds; a failure is
                                        // silently ignored.
                                        sdkController.activate(application, true, prejudgeNatureBean.activityChannel, prejudgeNatureBean.isNatureChannel,
                                                new IResponse<Object>() {
                                                    @Override
                                                    public void onSuccess(Object o) {
                                                        reloadAds();
                                                    }

                                                    @Override
                                                    public void onFailure(String s, String s1) {
                                                    }
                                                });
                                        // onActivated is called only while the flag is still
                                        // disabled.
                                        if (!AdSettings2.isFlagEnabled()) {
                                            AnalyticsTracker2.trackTimedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                                            sdkController.onActivated(application);
                                        }
                                    } else {
                                        AnalyticsTracker2.trackTimedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                                    }
                                } else {
                                    AnalyticsTracker2.trackTimedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                                    fetchRemoteConfig();
                                }
                            }
                        } else {
                            AdSettings2.setFlagCached(true);
                            AnalyticsTracker2.trackTimedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                            fetchRemoteConfig();
                        }
                    }
            );
        } else {
            AnalyticsTracker2.trackTimedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            // When consent is denied only an event is logged; otherwise the SDK starts, ads
            // reload, and onActivated may be posted.
            ConsentChecker.check(
                    isConsentDenied -> {
                        if (isConsentDenied) {
                            AnalyticsTracker2.trackTimedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                        } else {
                            AnalyticsTracker2.trackTimedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                            startSdkIfNeeded();
                            reloadAds();
                            if (!AdSettings2.isFlagEnabled()) {
                                BackgroundExecutor.post(
                                        () -> {
                                            AnalyticsTracker2.trackTimedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                                            getSdkControllerRef().onActivated(getApplication());
                                        }
                                );
                            }
                        }
                    }
            );
        }
    }

    /* ================================ 广告控制方法 ================================ */

    public static AdSdkController getSdkController() {
        return sdkController;
    }

    /**
     * Runs preInit, analytics init, initModules, setupAds and startServices in that order.
     * launched is set last, so an exception partway leaves it false and a later call repeats the
     * whole sequence.
     */
    public static void startSdkIfNeeded() {
        if (sdkController != null && application != null && !launched) {
            sdkController.preInit(application, false);
            AnalyticsTracker2.trackTimedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            AnalyticsHelper.init(application);
            sdkController.initModules(application);
            sdkController.setupAds(application, false);
            sdkController.startServices(application);
            launched = true;
        }
    }

    /**
     * Does nothing while the flag is enabled; otherwise refreshes, then loads.
     */
    public static void reloadAds() {
        if (!AdSettings2.isFlagEnabled()) {
            sdkController.refreshAds(application);
            sdkController.loadAds(application);
        }
    }

    /**
     * Beyond the steps of startSdkIfNeeded, it also attaches SceneAdSdk with the configured
     * params, preloads, and sets the channel before loading ads. It leaves launched unchanged.
     */
    public static void initAdSdk(String activationChannel) {
        if (sdkController == null || application == null || launched) {
            return;
        }

        // The prefix is chosen by isActiveByMob and prepended to both the event name and its
        // value.
        String secretString = StringDecoder.decode(MobAppActiveListener.isActiveByMob() ? "" : "");
        AnalyticsTracker2.trackTimedEvent(secretString + StringDecoder.decode(""), secretString + StringDecoder.decode("") + activationChannel);

        sdkController.preInit(application, false);
        SceneAdSdk.applicationAttach(application, AppConfigHolder.getInstance().getAdConfig().getSceneAdParams());
        SceneAdSdk.preLoadAd();
        AnalyticsHelper.init(application);
        sdkController.initModules(application);
        sdkController.setupAds(application, false);
        sdkController.startServices(application);
        sdkController.setActivationChannel(application, activationChannel);
        sdkController.loadAds(application);

        AnalyticsTracker2.trackEvent(DailyDayTracker.getPendingValue(), StringDecoder.decode(""));
        AnalyticsTracker2.trackEvent(DailyDayTracker.getPendingValue(), StringDecoder.decode(""));
    }

    private static void initOnProcessStart() {
        // Keep-live tracking starts only when a channel is cached and the flag is disabled, in
        // every process.
        if (!TextUtils.isEmpty(AdSettings2.getCachedString()) && !AdSettings2.isFlagEnabled()) {
            KeepLiveNotifier.initTracking(application);
        }

        String currentProcessName = AppUtils.getCurProcessName(application);
        // In a process other than the main one, the only possible work is starting services, and
        // the return skips all main-process setup below.
        if (!currentProcessName.equals(application.getPackageName())) {
            if (!TextUtils.isEmpty(AdSettings2.getCachedString()) && AdSettings2.getAdSwitch()) {
                ConsentChecker.check(
                        isConsentDenied -> {
                            // Services start unless consent is denied and the flag is also
                            // enabled.
                            if (!isConsentDenied || !AdSettings2.isFlagEnabled()) {
                                sdkController.startServices(application);
                            }
                        }
                );
            }
            return;
        }

        // With no cached channel, Android ID use is disabled before consent is checked.
        if (TextUtils.isEmpty(AdSettings2.getCachedString())) {
            SceneAdSdk.disableAndroidId(application, true);
        }

        ConsentChecker.check(
                isConsentDenied -> {
                    // For example, flag enabled and consent denied gives isNotImportant true and
                    // disableIdCollection false; the ad switch off also gives false; every other
                    // case passes true to initSdk.
                    boolean isNotImportant = (AdSettings2.isFlagEnabled() && isConsentDenied) || !AdSettings2.getAdSwitch();
                    boolean disableIdCollection = !isNotImportant;
                    AnalyticsHelper.initSdk(application, disableIdCollection, DebugFlags.isDebug());

                    AnalyticsTracker2.trackTimedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    AnalyticsTracker2.trackTimedEvent(StringDecoder.decode(""), StringDecoder.decode("") + disableIdCollection);
                }
        );

        // The main process calls preInit with true, while startSdkIfNeeded and initAdSdk pass
        // false.
        sdkController.preInit(application, true);
        BackgroundExecutor.runDelayed(
                () -> {
                    if (MobAppActiveListener.isActiveByMob()) {
                        AnalyticsTracker2.trackInfoEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                },
                5000L
        );
        // After 13 seconds, counts the launch only when every one of the four conditions holds.
        BackgroundExecutor.runDelayed(
                () -> {
                    if (!MobAppActiveListener.isActiveByMob() && !DailyDayTracker.isEnabled() && !FeatureFlags.getFlagSecond() && FeatureFlags.getFlagFirst()) {
                        AnalyticsTracker2.trackLaunchCount();
                        Logger2.errorWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                },
                13000L
        );
        // Resets launched on each process start, then getCustomFlag decides whether the activation
        // check runs immediately.
        launched = false;
        if (AdSettings2.getCustomFlag()) {
            checkActivationChannel();
        }
    }

    /**
     * After 5 seconds, proceeds only when the daily tracker is enabled or isActiveByMob is true.
     * For example, both false logs an event and returns. Otherwise it fetches a config whose key
     * depends on isActiveByMob and hands a non-blank string field to initAdSdk.
     */
    private static void fetchRemoteConfig() {
        BackgroundExecutor.runDelayed(
                () -> {
                    boolean isDailyNotDay = DailyDayTracker.isEnabled() || MobAppActiveListener.isActiveByMob();
                    AnalyticsTracker2.trackTimedEvent(StringDecoder.decode("") + isDailyNotDay, StringDecoder.decode(isDailyNotDay ? MobAppActiveListener.isActiveByMob() ? "" : "" : ""));
                    if (!isDailyNotDay) {
                        return;
                    }
                    SceneAdSdk.disableAndroidId(application, false, false);
                    ConfigManager.getInstance().fetchConfigByKey(
                            StringDecoder.decode(MobAppActiveListener.isActiveByMob() ? "" : ""), 
                            new IResponse<JSONObject>() {
                                @Override
                                public void onSuccess(JSONObject jSONObject) {
                                    // Exceptions from reading the field or from initAdSdk are
                                    // caught and printed, so they do not reach the config manager.
                                    try {
                                        String jsonString = jSONObject.getString(StringDecoder.decode(""));
                                        if (!TextUtils.isEmpty(jsonString)) {
                                            initAdSdk(jsonString);
                                        }
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(String s, String s1) {
                                    AnalyticsTracker2.trackTimedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                                }
                            }
                    );
                },
                5000L
        );
    }
}
