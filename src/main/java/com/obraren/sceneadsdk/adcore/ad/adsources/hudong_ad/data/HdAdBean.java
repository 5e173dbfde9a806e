package com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data;

/**
 * 互动广告数据（服务端下发）
 */
public class HdAdBean {
    private String title;
    private String description;
    private String iconUrl;
    private String imageUrl;
    /** 点击后的跳转协议 */
    private String jumpProtocol;
    private String showTrackUrl;
    private String clickTrackUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }

    public String getShowTrackUrl() {
        return showTrackUrl;
    }

    public void setShowTrackUrl(String showTrackUrl) {
        this.showTrackUrl = showTrackUrl;
    }

    public String getClickTrackUrl() {
        return clickTrackUrl;
    }

    public void setClickTrackUrl(String clickTrackUrl) {
        this.clickTrackUrl = clickTrackUrl;
    }
}
