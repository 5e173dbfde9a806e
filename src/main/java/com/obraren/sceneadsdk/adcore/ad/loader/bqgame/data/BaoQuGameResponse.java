package com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data;

import java.io.Serializable;

/**
 * 豹趣游戏接口响应：红包开关与数量、退出弹窗开关
 */
public class BaoQuGameResponse implements Serializable {

    private boolean redPacketSwitch;
    private int enableRedPacketCount;
    private int obtainableRedPacketCount;
    private int redPacketCoin;
    private int redPacketMultiple;
    private String redPacketBusinessId;
    private String redPacketId;
    private boolean exitPopupSwitch;

    public boolean isRedPacketSwitch() {
        return redPacketSwitch;
    }

    public void setRedPacketSwitch(boolean redPacketSwitch) {
        this.redPacketSwitch = redPacketSwitch;
    }

    public int getEnableRedPacketCount() {
        return enableRedPacketCount;
    }

    public void setEnableRedPacketCount(int enableRedPacketCount) {
        this.enableRedPacketCount = enableRedPacketCount;
    }

    public int getObtainableRedPacketCount() {
        return obtainableRedPacketCount;
    }

    public void setObtainableRedPacketCount(int obtainableRedPacketCount) {
        this.obtainableRedPacketCount = obtainableRedPacketCount;
    }

    public int getRedPacketCoin() {
        return redPacketCoin;
    }

    public void setRedPacketCoin(int redPacketCoin) {
        this.redPacketCoin = redPacketCoin;
    }

    public int getRedPacketMultiple() {
        return redPacketMultiple;
    }

    public void setRedPacketMultiple(int redPacketMultiple) {
        this.redPacketMultiple = redPacketMultiple;
    }

    public String getRedPacketBusinessId() {
        return redPacketBusinessId;
    }

    public void setRedPacketBusinessId(String redPacketBusinessId) {
        this.redPacketBusinessId = redPacketBusinessId;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public boolean isExitPopupSwitch() {
        return exitPopupSwitch;
    }

    public void setExitPopupSwitch(boolean exitPopupSwitch) {
        this.exitPopupSwitch = exitPopupSwitch;
    }
}
