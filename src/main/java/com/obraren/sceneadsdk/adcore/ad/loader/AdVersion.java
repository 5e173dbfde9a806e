package com.obraren.sceneadsdk.adcore.ad.loader;

/**
 * 各广告平台模块要求的最低版本；模块的 BuildConfig 类名用于读取已接入模块的版本（未接入的平台为空）
 */
public enum AdVersion {
    CSJ, GDT, KuaiShou, MOBVISTA, AdTalk, BAIDU, HongYi, OneWay, Plb, Sigmob, TongWan, Tuia, TuiaFox, Vloveplay,
    WangMai, YiXuan, MUSTANG, CSJMediation, TopOn, Bingomobi, Inmobi, MobTech, Qiooh, OPPO, VIVO;

    private final int targetCode;
    private final String buildConfigName;

    AdVersion() {
        this(0, null);
    }

    AdVersion(int targetCode, String buildConfigName) {
        this.targetCode = targetCode;
        this.buildConfigName = buildConfigName;
    }

    public int getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return name();
    }

    public String getBuildConfigName() {
        return buildConfigName;
    }
}
