package com.obraren.sceneadsdk.adcore.ad.adsources.mustang;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.download.ZhikeDownloadBean;

/**
 * 自有广告方案里推广应用的一次下载，带该方案（用于上报）
 */
public class MustangDownloadBean extends ZhikeDownloadBean {

    private final AdPlanDto adPlanDto;

    public MustangDownloadBean(String downloadUrl, String appName, String packageName, AdPlanDto adPlanDto) {
        super(downloadUrl, appName, packageName);
        this.adPlanDto = adPlanDto;
    }

    public AdPlanDto getAdPlanDto() {
        return adPlanDto;
    }
}
