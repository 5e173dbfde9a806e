package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;
import com.obraren.sceneadsdk.base.beans.GeneralWinningDialogBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.services.IModuleLSService;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.services.function.FunctionLS;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AdConfigManager2;
import unnamed.AdSourceManager;
import unnamed.DeviceActivateManager2;
import unnamed.LogoutManager;
import unnamed.MdidIdListener;
import unnamed.ModuleLaunchChain;
import unnamed.NatureCallback;
import unnamed.PersistentCounter;
import unnamed.SdkModuleManager;

/**
 * 广告 SDK 入口
 */
public final class SceneAdSdk {

    public static final String SDK_VERSION_NAME = "1.0.0";
    public static final int SDK_VERSION_CODE = 100;

    private static Application application;
    private static SceneAdParams params;
    private static volatile boolean sdkInit;
    private static volatile boolean onlyPreInit;
    private static volatile boolean disableAndroidId;
    private static volatile boolean installReceiverRegistered;
    private static String startFrom;
    private static String deviceId;
    private static final MdidInfo MDID_INFO = new MdidInfo();
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);
    private static final List<WebPageMessageListener> WEB_LISTENERS = new CopyOnWriteArrayList<>();
    private static ModuleLaunchChain launchChain;

    private SceneAdSdk() {
    }

    /**
     * 在 Application 中初始化 SDK
     */
    public static void applicationAttach(Application app, SceneAdParams sceneAdParams) {
        if (sdkInit) return;
        application = app;
        params = sceneAdParams != null ? sceneAdParams : new SceneAdParams();
        if (disableAndroidId) params.setDisableAndroidId(true);
        LogUtils.setLogEnable(params.isDebug());
        MMKV.initialize(app);
        app.registerActivityLifecycleCallbacks(new TopActivityTracker());
        if (!isMainProcess(app)) {
            onlyPreInit = true;
            return;
        }
        sdkInit = true;
        AdSourceManager.init(params);
        AdConfigManager2.getInstance().init();
        ModuleLaunchChain.initHandlerChain(app);
        SdkModuleManager.create().initialize(app);
        // 向移动安全联盟 SDK 请求 OAID
        new MdidIdListener(new MdidIdListener.OaidCallback() {
            @Override
            public void onIdsAvailable(@NonNull String oaid) {
                MDID_INFO.setOaid(oaid);
            }

            @Override
            public void onError(int errCode) {
                LogUtils.logw(null, "oaid unavailable: " + errCode);
            }
        }).init(app);
        // 设备标识已就绪，可以进行自然量判定
        DeviceActivateManager2.getInstance().postStateChange(3);
    }

    public static Application getApplication() {
        return application;
    }

    public static SceneAdParams getParams() {
        return params;
    }

    public static boolean isDebug() {
        return params != null && params.isDebug();
    }

    public static boolean hasSdkInit() {
        return sdkInit;
    }

    public static boolean isOnlyPreInit() {
        return onlyPreInit;
    }

    /** 预加载支持缓存的广告位 */
    public static void preLoadAd() {
        if (sdkInit) AdWorker.preloadCachePositions(application);
    }

    /** 重新拉取广告配置 */
    public static void refreshOutAdConfig() {
        if (sdkInit) AdConfigManager2.getInstance().refreshConfig();
    }

    /** 记录一次用户操作（随配置请求上报） */
    public static void addOperationCount() {
        PersistentCounter.getInstance().increment();
    }

    /** 上报用户行为 */
    public static void triggerBehavior(int behaviorType, String value) {
        if (application == null) return;
        JSONObject json = new JSONObject();
        try {
            json.put("behavior_type", behaviorType);
            json.put("behavior_value", value);
        } catch (JSONException ignored) {
        }
        StatisticsManager.getIns(application).doStatistics("behavior", json);
    }

    /**
     * 按启动协议（json）打开 SDK 页面
     */
    public static boolean launch(Context context, String launchJson) {
        if (TextUtils.isEmpty(launchJson) || context == null) return false;
        if (launchChain == null) launchChain = new ModuleLaunchChain();
        return launchChain.launch(context, launchJson);
    }

    public static void setStartFrom(String from) {
        startFrom = from;
        StatisticsManager.recordPageEnterFrom(from);
    }

    public static String getStartFrom() {
        return startFrom;
    }

    /** 通知打开中的网页 */
    public static void notifyWebPageMessage(String type, String data) {
        for (WebPageMessageListener l : WEB_LISTENERS) l.onMessage(type, data);
    }

    public static void addWebPageMessageListener(WebPageMessageListener listener) {
        if (listener != null) WEB_LISTENERS.add(listener);
    }

    public static void removeWebPageMessageListener(WebPageMessageListener listener) {
        WEB_LISTENERS.remove(listener);
    }

    /** 是否已在其他设备注销 */
    public static boolean checkUserLogoutOffline() {
        return application != null && LogoutManager.getInstance(application).isFlagSet();
    }

    public static void openLogoutPage(Activity activity) {
        LogoutHintActivity.start(activity);
    }

    /** 公共请求头 */
    public static String createRequestHeaderStr(Context context) {
        return NetSeverUtils.getPheadJson(context).toString();
    }

    /** SDK 状态（给网页） */
    public static String getSDKStatusJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("sdkInit", sdkInit);
            json.put("sdkVersionName", SDK_VERSION_NAME);
            json.put("sdkVersionCode", SDK_VERSION_CODE);
            json.put("prdid", getPrdid());
            json.put("activityChannel", getActivityChannel());
            json.put("debug", isDebug());
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    /** 监听应用安装（安装提醒） */
    public static void registerInstallReceiver() {
        if (application == null || installReceiverRegistered) return;
        installReceiverRegistered = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                JSONObject json = new JSONObject();
                try {
                    json.put("package", intent.getData() != null ? intent.getData().getSchemeSpecificPart() : "");
                } catch (JSONException ignored) {
                }
                StatisticsManager.getIns(context).doStatistics("app_install", json);
            }
        }, filter);
    }

    public static MdidInfo getMdidInfo() {
        return MDID_INFO;
    }

    public static void disableAndroidId(Application app, boolean disable) {
        disableAndroidId(app, disable, true);
    }

    /**
     * @param forStatistics 是否同时停止统计采集 androidId
     */
    public static void disableAndroidId(Application app, boolean disable, boolean forStatistics) {
        disableAndroidId = disable;
        if (params != null) params.setDisableAndroidId(disable);
        if (forStatistics && app != null) StatisticsManager.getIns(app).disableAndroidId(!disable);
    }

    /** 调试用：指定设备 id */
    public static void deviceId(String id) {
        deviceId = id;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void prejudgeNatureChannel(NatureCallback callback) {
        DeviceActivateManager2.getInstance().queryPrejudgeNature(callback, false);
    }

    public static String getPrdid() {
        return params != null ? params.getPrdid() : null;
    }

    /** 归因渠道 */
    public static String getActivityChannel() {
        if (sdkInit) {
            String channel = DeviceActivateManager2.getInstance().getActivityChannel();
            if (!TextUtils.isEmpty(channel)) return channel;
        }
        return params != null ? params.getActivityChannel() : null;
    }

    /** 安装渠道 */
    public static String getCurChannel() {
        return params != null ? params.getActivityChannel() : null;
    }

    /** 请求体签名 */
    public static String signRequestBody(String body) {
        return EncodeUtils.encode(getPrdid() + body);
    }

    public static void showGeneralWinningDialog(GeneralWinningDialogBean bean, SceneAdPath path) {
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(bean, path);
    }

    /** 锁屏功能 */
    public static FunctionLS lockScreen() {
        return ModuleService.getService(IModuleLSService.class);
    }

    public static boolean isMainProcess(Context context) {
        return context != null && TextUtils.equals(getCurrentProcessName(context), context.getPackageName());
    }

    public static String getCurrentProcessName(Context context) {
        return AppUtils.getCurProcessName(context);
    }

    public static Activity getTopActivity() {
        return topActivity.get();
    }

    /**
     * 网页消息监听
     */
    public interface WebPageMessageListener {
        void onMessage(String type, String data);
    }

    private static final class TopActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            topActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (topActivity.get() == activity) topActivity = new WeakReference<>(null);
        }
    }
}
