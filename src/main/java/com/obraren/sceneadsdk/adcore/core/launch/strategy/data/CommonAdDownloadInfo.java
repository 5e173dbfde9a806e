package com.obraren.sceneadsdk.adcore.core.launch.strategy.data;

import java.io.Serializable;

/**
 * 推广应用的下载信息：下载地址、应用名、包名，是否通知，是否跳应用市场
 */
public class CommonAdDownloadInfo implements Serializable {
    private String downloadUrl;
    private String appName;
    private String packageName;
    private boolean needNotify;
    private boolean jumpMarket;

    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public String getAppName() { return appName; }
    public void setAppName(String appName) { this.appName = appName; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public boolean isNeedNotify() { return needNotify; }
    public void setNeedNotify(boolean needNotify) { this.needNotify = needNotify; }
    public boolean isJumpMarket() { return jumpMarket; }
    public void setJumpMarket(boolean jumpMarket) { this.jumpMarket = jumpMarket; }
}
