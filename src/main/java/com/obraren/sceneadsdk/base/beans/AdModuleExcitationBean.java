package com.obraren.sceneadsdk.base.beans;

import java.io.Serializable;

/**
 * 激励弹窗数据：剩余可领奖励次数与弹窗样式
 */
public class AdModuleExcitationBean implements Serializable {

    private int usableAwardCount;
    private int bouncedStyle;

    public int getUsableAwardCount() {
        return usableAwardCount;
    }

    public void setUsableAwardCount(int usableAwardCount) {
        this.usableAwardCount = usableAwardCount;
    }

    public int getBouncedStyle() {
        return bouncedStyle;
    }

    public void setBouncedStyle(int bouncedStyle) {
        this.bouncedStyle = bouncedStyle;
    }
}
