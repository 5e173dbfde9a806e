package com.obraren.sceneadsdk.debug.check;

import com.obraren.sceneadsdk.adcore.ad.loader.AdVersion;

import java.util.Map;

import unnamed.AdVersionRegistry;

/**
 * 需要检查版本的广告模块（随 SDK 接入的平台）
 */
public enum CheckAdType {
    CSJ(AdVersion.CSJ), CSJMediation(AdVersion.CSJMediation), GDT(AdVersion.GDT), BAIDU(AdVersion.BAIDU),
    MOBVISTA(AdVersion.MOBVISTA), Sigmob(AdVersion.Sigmob), MUSTANG(AdVersion.MUSTANG);

    private final AdVersion adVersion;

    CheckAdType(AdVersion adVersion) {
        this.adVersion = adVersion;
    }

    /** 模块在 AdVersionRegistry 中的键 */
    public String getFileName() {
        for (Map.Entry<String, AdVersion> entry : AdVersionRegistry.adVersions.entrySet()) {
            if (entry.getValue() == adVersion) {
                return entry.getKey();
            }
        }
        return null;
    }

    public String getName() {
        return adVersion.getTargetName();
    }

    public int getMinVersionCode() {
        return adVersion.getTargetCode();
    }

    public String getVersion() {
        return String.valueOf(adVersion.getTargetCode());
    }
}
