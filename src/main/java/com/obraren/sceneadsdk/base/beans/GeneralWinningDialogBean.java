package com.obraren.sceneadsdk.base.beans;

import java.io.Serializable;

/**
 * 通用中奖弹窗数据
 */
public class GeneralWinningDialogBean implements Serializable {

    private int reward;
    private int isShowDoubleBtn;
    private String position;
    private int isShowMoreBtn;
    private String startFrom;
    private String coinFrom;
    private int moreBtnJumpType;
    private String multiple;
    private String moreBtnText;

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getIsShowDoubleBtn() {
        return isShowDoubleBtn;
    }

    public void setIsShowDoubleBtn(int isShowDoubleBtn) {
        this.isShowDoubleBtn = isShowDoubleBtn;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getIsShowMoreBtn() {
        return isShowMoreBtn;
    }

    public void setIsShowMoreBtn(int isShowMoreBtn) {
        this.isShowMoreBtn = isShowMoreBtn;
    }

    public String getStartFrom() {
        return startFrom;
    }

    public void setStartFrom(String startFrom) {
        this.startFrom = startFrom;
    }

    public String getCoinFrom() {
        return coinFrom;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
    }

    public int getMoreBtnJumpType() {
        return moreBtnJumpType;
    }

    public void setMoreBtnJumpType(int moreBtnJumpType) {
        this.moreBtnJumpType = moreBtnJumpType;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getMoreBtnText() {
        return moreBtnText;
    }

    public void setMoreBtnText(String moreBtnText) {
        this.moreBtnText = moreBtnText;
    }
}
