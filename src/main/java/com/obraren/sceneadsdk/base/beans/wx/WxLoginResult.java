package com.obraren.sceneadsdk.base.beans.wx;

import java.io.Serializable;

/**
 * 微信授权登录得到的结果：openId / unionId 与微信用户资料
 */
public class WxLoginResult implements Serializable {

    private String openId;
    private String unionId;
    private UserInfo userInfo;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public static class UserInfo implements Serializable {
        private String nickName;
        private String iconUrl;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
