package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;

/**
 * 自有广告（直客）方案：素材、推广应用及下载信息
 */
public class AdPlanDto {
    private String creativeId;
    private String materialId;
    private int adStyle;
    private String title;
    private String remark;
    private String icon;
    private String imageUrl;
    private String adTag;
    private String prdId;
    private Double promotionPrdEcpm;
    private CommonAdDownloadInfo commonAdDownloadInfo;
    @JSONField(serialize = false, deserialize = false)
    private StatisticsAdBean statisticsAdBean;

    public String getCreativeId() { return creativeId; }
    public void setCreativeId(String creativeId) { this.creativeId = creativeId; }
    public String getMaterialId() { return materialId; }
    public void setMaterialId(String materialId) { this.materialId = materialId; }
    public int getAdStyle() { return adStyle; }
    public void setAdStyle(int adStyle) { this.adStyle = adStyle; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getAdTag() { return adTag; }
    public void setAdTag(String adTag) { this.adTag = adTag; }
    public String getPrdId() { return prdId; }
    public void setPrdId(String prdId) { this.prdId = prdId; }
    public Double getPromotionPrdEcpm() { return promotionPrdEcpm; }
    public void setPromotionPrdEcpm(Double promotionPrdEcpm) { this.promotionPrdEcpm = promotionPrdEcpm; }
    public CommonAdDownloadInfo getCommonAdDownloadInfo() { return commonAdDownloadInfo; }
    public void setCommonAdDownloadInfo(CommonAdDownloadInfo info) { this.commonAdDownloadInfo = info; }
    public StatisticsAdBean getStatisticsAdBean() { return statisticsAdBean; }
    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) { this.statisticsAdBean = statisticsAdBean; }

    /** 带可用下载信息（有下载地址和包名）时才算下载类广告 */
    public boolean effectiveDownload() {
        return commonAdDownloadInfo != null && !TextUtils.isEmpty(commonAdDownloadInfo.getDownloadUrl())
                && !TextUtils.isEmpty(commonAdDownloadInfo.getPackageName());
    }

    /** 交给 IntentRouter 的下载协议（下载信息的 JSON） */
    public String makeDownLoadLaunch() {
        return JSON.toJSONString(commonAdDownloadInfo);
    }
}
