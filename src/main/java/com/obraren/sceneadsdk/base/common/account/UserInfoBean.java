package com.obraren.sceneadsdk.base.common.account;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfoBean implements Serializable {

    private String userId;
    private CoinBean userCoin;
    private int awardCoin;
    private String awarDtime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public CoinBean getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(CoinBean userCoin) {
        this.userCoin = userCoin;
    }

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }

    public String getAwarDtime() {
        return awarDtime;
    }

    public void setAwarDtime(String awarDtime) {
        this.awarDtime = awarDtime;
    }
}
