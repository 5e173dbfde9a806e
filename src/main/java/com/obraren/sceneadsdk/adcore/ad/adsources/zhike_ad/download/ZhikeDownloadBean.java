package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download;

/**
 * 直客广告应用的一次下载：下载地址、应用名、包名，以及上次刷新通知的时间
 */
public class ZhikeDownloadBean {

    private final String downloadUrl;
    private final String appName;
    private final String packageName;
    private long lastUpdateTime;

    public ZhikeDownloadBean(String downloadUrl, String appName, String packageName) {
        this.downloadUrl = downloadUrl;
        this.appName = appName;
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
