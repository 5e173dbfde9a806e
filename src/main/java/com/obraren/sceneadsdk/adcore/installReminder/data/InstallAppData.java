package com.obraren.sceneadsdk.adcore.installReminder.data;

/**
 * 广告下载的安装包，用于安装提醒
 */
public class InstallAppData {
    private String adPlacement;
    private String adResourceId;
    private String adSource;
    private String adType;
    private String packageName;
    private String filePath;

    public String getAdPlacement() { return adPlacement; }
    public void setAdPlacement(String adPlacement) { this.adPlacement = adPlacement; }
    public String getAdResourceId() { return adResourceId; }
    public void setAdResourceId(String adResourceId) { this.adResourceId = adResourceId; }
    public String getAdSource() { return adSource; }
    public void setAdSource(String adSource) { this.adSource = adSource; }
    public String getAdType() { return adType; }
    public void setAdType(String adType) { this.adType = adType; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
}
