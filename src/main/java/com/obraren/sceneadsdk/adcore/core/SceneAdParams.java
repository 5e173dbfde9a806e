package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AidListener;
import unnamed.AttributionController;
import unnamed.ResultCallback4;

/**
 * SDK 初始化参数：产品信息、各广告平台的 key、隐私/归因/保活配置
 */
public class SceneAdParams {

    private final Map<String, List<String>> sourceKeys = new HashMap<>();
    private String gdtAppId;
    private String csjAppId;
    private String csjMediationAppId;
    private String mobvistaAppId;
    private String mobvistaAppKey;
    private String tongWanAppKey;
    private String adTalkAppKey;
    private String kuaiShouAppId;
    private String sigmobAppId;
    private String sigmobAppKey;
    private String plbAppKey;
    private String vloveplayerAppId;
    private String vloveplayerApiKey;
    private String hongYiAppId;
    private String mercuryMediaId;
    private String mercuryMediaKey;
    private String oneWayAppId;
    private String tuiaAppKey;
    private String baiduAppId;
    private String wangMaiAppKey;
    private String wangMaiApptoken;
    private String kleinAppId;
    private String mustangAppId;
    private String inmobiAppId;
    private String bingomobiAppId;
    private String iqiyiAppId;
    private String umAppKey;
    private String umAppSecret;
    private String mobTechAppKey;
    private String mobTechAppSecret;
    private String oppoAppId;
    private String vivoAppId;
    private String bQGameAppid;
    private String bQGameAppHost;
    /** SDK 服务器地址（如 http://主机:端口/），各接口共用 */
    private String serverHost;
    private String lockScreenContentId;
    private String notificationContent;
    private String prdid;
    private String appPackageName;
    private String activityChannel;
    private boolean debug;
    private boolean supportGroupPackages;
    private boolean enableInnerAttribution;
    private boolean forceNatureUser;
    private boolean enableAidRiskManagement;
    private boolean disableAndroidId;
    private boolean canShowNotification;
    private boolean enableKeepLiveOnePixelActivity;
    private int privacyMode;
    private int privacyDialogStyle;
    private int keepLiveNoticeSmallIcon;
    private Class<? extends Activity> mainActivityClass;
    private Class<?> launchPageChecker;
    private AttributionController customAttributionController;
    private PrivacyPolicyListener privacyPolicyListener;
    private ResultCallback4<Boolean> auditModeHandler;
    private AidListener aidListener;
    /** 保活通知事件监听（KeepLiveNotifier.NotificationEventListener） */
    private Object onNotificationEventListener;
    private RemoteViews notificationContentView;

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }

    public void setSupportGroupPackages(boolean supportGroupPackages) {
        this.supportGroupPackages = supportGroupPackages;
    }

    public boolean isEnableInnerAttribution() {
        return enableInnerAttribution;
    }

    public void setEnableInnerAttribution(boolean enableInnerAttribution) {
        this.enableInnerAttribution = enableInnerAttribution;
    }

    public boolean isForceNatureUser() {
        return forceNatureUser;
    }

    public void setForceNatureUser(boolean forceNatureUser) {
        this.forceNatureUser = forceNatureUser;
    }

    public boolean isEnableAidRiskManagement() {
        return enableAidRiskManagement;
    }

    public void setEnableAidRiskManagement(boolean enableAidRiskManagement) {
        this.enableAidRiskManagement = enableAidRiskManagement;
    }

    public boolean isDisableAndroidId() {
        return disableAndroidId;
    }

    public void setDisableAndroidId(boolean disableAndroidId) {
        this.disableAndroidId = disableAndroidId;
    }

    public boolean isCanShowNotification() {
        return canShowNotification;
    }

    public void setCanShowNotification(boolean canShowNotification) {
        this.canShowNotification = canShowNotification;
    }

    public boolean isEnableKeepLiveOnePixelActivity() {
        return enableKeepLiveOnePixelActivity;
    }

    public void setEnableKeepLiveOnePixelActivity(boolean enableKeepLiveOnePixelActivity) {
        this.enableKeepLiveOnePixelActivity = enableKeepLiveOnePixelActivity;
    }

    /** 隐私模式：0 常规（按自然量判定是否弹隐私协议），其他总是弹 */
    public int getPrivacyMode() {
        return privacyMode;
    }

    public void setPrivacyMode(int privacyMode) {
        this.privacyMode = privacyMode;
    }

    public int getPrivacyDialogStyle() {
        return privacyDialogStyle;
    }

    public void setPrivacyDialogStyle(int privacyDialogStyle) {
        this.privacyDialogStyle = privacyDialogStyle;
    }

    /** 常驻通知小图标 */
    public int getKeepLiveNoticeSmallIcon() {
        return keepLiveNoticeSmallIcon;
    }

    public void setKeepLiveNoticeSmallIcon(int keepLiveNoticeSmallIcon) {
        this.keepLiveNoticeSmallIcon = keepLiveNoticeSmallIcon;
    }

    /** 应用主页 */
    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    public void setMainActivityClass(Class<? extends Activity> mainActivityClass) {
        this.mainActivityClass = mainActivityClass;
    }

    /** 启动页拦截器类（RunnableFilter<Runnable>） */
    public Class<?> getLaunchPageChecker() {
        return launchPageChecker;
    }

    public void setLaunchPageChecker(Class<?> launchPageChecker) {
        this.launchPageChecker = launchPageChecker;
    }

    public AttributionController getCustomAttributionController() {
        return customAttributionController;
    }

    public void setCustomAttributionController(AttributionController customAttributionController) {
        this.customAttributionController = customAttributionController;
    }

    public PrivacyPolicyListener getPrivacyPolicyListener() {
        return privacyPolicyListener;
    }

    public void setPrivacyPolicyListener(PrivacyPolicyListener privacyPolicyListener) {
        this.privacyPolicyListener = privacyPolicyListener;
    }

    /** 过审模式结果回调 */
    public ResultCallback4<Boolean> getAuditModeHandler() {
        return auditModeHandler;
    }

    public void setAuditModeHandler(ResultCallback4<Boolean> auditModeHandler) {
        this.auditModeHandler = auditModeHandler;
    }

    public AidListener getAidListener() {
        return aidListener;
    }

    public void setAidListener(AidListener aidListener) {
        this.aidListener = aidListener;
    }

    @SuppressWarnings("unchecked")
    public <T> T getOnNotificationEventListener() {
        return (T) onNotificationEventListener;
    }

    public void setOnNotificationEventListener(Object onNotificationEventListener) {
        this.onNotificationEventListener = onNotificationEventListener;
    }

    public RemoteViews getNotificationContentView() {
        return notificationContentView;
    }

    public void setNotificationContentView(RemoteViews notificationContentView) {
        this.notificationContentView = notificationContentView;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public String getCsjAppId() {
        return csjAppId;
    }

    public void setCsjAppId(String csjAppId) {
        this.csjAppId = csjAppId;
    }

    public String getCsjMediationAppId() {
        return csjMediationAppId;
    }

    public void setCsjMediationAppId(String csjMediationAppId) {
        this.csjMediationAppId = csjMediationAppId;
    }

    public String getMobvistaAppId() {
        return mobvistaAppId;
    }

    public void setMobvistaAppId(String mobvistaAppId) {
        this.mobvistaAppId = mobvistaAppId;
    }

    public String getMobvistaAppKey() {
        return mobvistaAppKey;
    }

    public void setMobvistaAppKey(String mobvistaAppKey) {
        this.mobvistaAppKey = mobvistaAppKey;
    }

    public String getTongWanAppKey() {
        return tongWanAppKey;
    }

    public void setTongWanAppKey(String tongWanAppKey) {
        this.tongWanAppKey = tongWanAppKey;
    }

    public String getAdTalkAppKey() {
        return adTalkAppKey;
    }

    public void setAdTalkAppKey(String adTalkAppKey) {
        this.adTalkAppKey = adTalkAppKey;
    }

    public String getKuaiShouAppId() {
        return kuaiShouAppId;
    }

    public void setKuaiShouAppId(String kuaiShouAppId) {
        this.kuaiShouAppId = kuaiShouAppId;
    }

    public String getSigmobAppId() {
        return sigmobAppId;
    }

    public void setSigmobAppId(String sigmobAppId) {
        this.sigmobAppId = sigmobAppId;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }

    public void setSigmobAppKey(String sigmobAppKey) {
        this.sigmobAppKey = sigmobAppKey;
    }

    public String getPlbAppKey() {
        return plbAppKey;
    }

    public void setPlbAppKey(String plbAppKey) {
        this.plbAppKey = plbAppKey;
    }

    public String getVloveplayerAppId() {
        return vloveplayerAppId;
    }

    public void setVloveplayerAppId(String vloveplayerAppId) {
        this.vloveplayerAppId = vloveplayerAppId;
    }

    public String getVloveplayerApiKey() {
        return vloveplayerApiKey;
    }

    public void setVloveplayerApiKey(String vloveplayerApiKey) {
        this.vloveplayerApiKey = vloveplayerApiKey;
    }

    public String getHongYiAppId() {
        return hongYiAppId;
    }

    public void setHongYiAppId(String hongYiAppId) {
        this.hongYiAppId = hongYiAppId;
    }

    public String getMercuryMediaId() {
        return mercuryMediaId;
    }

    public void setMercuryMediaId(String mercuryMediaId) {
        this.mercuryMediaId = mercuryMediaId;
    }

    public String getMercuryMediaKey() {
        return mercuryMediaKey;
    }

    public void setMercuryMediaKey(String mercuryMediaKey) {
        this.mercuryMediaKey = mercuryMediaKey;
    }

    public String getOneWayAppId() {
        return oneWayAppId;
    }

    public void setOneWayAppId(String oneWayAppId) {
        this.oneWayAppId = oneWayAppId;
    }

    public String getTuiaAppKey() {
        return tuiaAppKey;
    }

    public void setTuiaAppKey(String tuiaAppKey) {
        this.tuiaAppKey = tuiaAppKey;
    }

    public String getBaiduAppId() {
        return baiduAppId;
    }

    public void setBaiduAppId(String baiduAppId) {
        this.baiduAppId = baiduAppId;
    }

    public String getWangMaiAppKey() {
        return wangMaiAppKey;
    }

    public void setWangMaiAppKey(String wangMaiAppKey) {
        this.wangMaiAppKey = wangMaiAppKey;
    }

    public String getWangMaiApptoken() {
        return wangMaiApptoken;
    }

    public void setWangMaiApptoken(String wangMaiApptoken) {
        this.wangMaiApptoken = wangMaiApptoken;
    }

    public String getKleinAppId() {
        return kleinAppId;
    }

    public void setKleinAppId(String kleinAppId) {
        this.kleinAppId = kleinAppId;
    }

    public String getMustangAppId() {
        return mustangAppId;
    }

    public void setMustangAppId(String mustangAppId) {
        this.mustangAppId = mustangAppId;
    }

    public String getInmobiAppId() {
        return inmobiAppId;
    }

    public void setInmobiAppId(String inmobiAppId) {
        this.inmobiAppId = inmobiAppId;
    }

    public String getBingomobiAppId() {
        return bingomobiAppId;
    }

    public void setBingomobiAppId(String bingomobiAppId) {
        this.bingomobiAppId = bingomobiAppId;
    }

    public String getIqiyiAppId() {
        return iqiyiAppId;
    }

    public void setIqiyiAppId(String iqiyiAppId) {
        this.iqiyiAppId = iqiyiAppId;
    }

    public String getUmAppKey() {
        return umAppKey;
    }

    public void setUmAppKey(String umAppKey) {
        this.umAppKey = umAppKey;
    }

    public String getUmAppSecret() {
        return umAppSecret;
    }

    public void setUmAppSecret(String umAppSecret) {
        this.umAppSecret = umAppSecret;
    }

    public String getMobTechAppKey() {
        return mobTechAppKey;
    }

    public void setMobTechAppKey(String mobTechAppKey) {
        this.mobTechAppKey = mobTechAppKey;
    }

    public String getMobTechAppSecret() {
        return mobTechAppSecret;
    }

    public void setMobTechAppSecret(String mobTechAppSecret) {
        this.mobTechAppSecret = mobTechAppSecret;
    }

    public String getOppoAppId() {
        return oppoAppId;
    }

    public void setOppoAppId(String oppoAppId) {
        this.oppoAppId = oppoAppId;
    }

    public String getVivoAppId() {
        return vivoAppId;
    }

    public void setVivoAppId(String vivoAppId) {
        this.vivoAppId = vivoAppId;
    }

    public String getBQGameAppid() {
        return bQGameAppid;
    }

    public void setBQGameAppid(String bQGameAppid) {
        this.bQGameAppid = bQGameAppid;
    }

    public String getBQGameAppHost() {
        return bQGameAppHost;
    }

    public void setBQGameAppHost(String bQGameAppHost) {
        this.bQGameAppHost = bQGameAppHost;
    }

    public String getServerHost() {
        return serverHost;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public String getLockScreenContentId() {
        return lockScreenContentId;
    }

    public void setLockScreenContentId(String lockScreenContentId) {
        this.lockScreenContentId = lockScreenContentId;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public void setNotificationContent(String notificationContent) {
        this.notificationContent = notificationContent;
    }

    public String getPrdid() {
        return prdid;
    }

    public void setPrdid(String prdid) {
        this.prdid = prdid;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    /**
     * 平台名对应的 key 列表（未配置的平台为空列表）
     */
    public List<String> getKeysByAdSource(String adSource) {
        List<String> keys = adSource == null ? null : sourceKeys.get(adSource.toUpperCase());
        return keys == null ? new ArrayList<>() : new ArrayList<>(keys);
    }

    /** 配置其他平台的 key */
    public void setKeysByAdSource(String adSource, String... keys) {
        if (adSource != null) sourceKeys.put(adSource.toUpperCase(), Arrays.asList(keys));
    }

    /**
     * 隐私政策变更/撤回时的回调
     */
    public interface PrivacyPolicyListener {
        void OooO00o();
    }
}
