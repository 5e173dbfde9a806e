package com.obraren.sceneadsdk.adcore.core;

/**
 * 移动安全联盟设备标识（OAID 等）
 */
public class MdidInfo {

    private String oaid;
    private String vaid;
    private String aaid;

    public String getOaid() {
        return oaid == null ? "" : oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getVaid() {
        return vaid == null ? "" : vaid;
    }

    public void setVaid(String vaid) {
        this.vaid = vaid;
    }

    public String getAaid() {
        return aaid == null ? "" : aaid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }
}
