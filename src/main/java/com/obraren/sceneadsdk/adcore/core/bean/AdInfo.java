package com.obraren.sceneadsdk.adcore.core.bean;

/**
 * 已加载广告的信息
 */
public class AdInfo {

    private final String source;
    private final String positionId;
    private final double ecpm;

    public AdInfo(String source, String positionId, double ecpm) {
        this.source = source;
        this.positionId = positionId;
        this.ecpm = ecpm;
    }

    public String getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public double getEcpm() {
        return ecpm;
    }
}
