package com.obraren.sceneadsdk.keeplive.data;

import java.io.Serializable;

/**
 * 常驻通知栏配置（服务端下发）
 */
public class NotificationBean implements Serializable {

    /** 1 使用下发的通知栏 */
    private int nbarSwitch;
    private NbarObject nbarObject;

    public int getNbarSwitch() {
        return nbarSwitch;
    }

    public void setNbarSwitch(int nbarSwitch) {
        this.nbarSwitch = nbarSwitch;
    }

    public NbarObject getNbarObject() {
        return nbarObject;
    }

    public void setNbarObject(NbarObject nbarObject) {
        this.nbarObject = nbarObject;
    }

    public static class NbarObject implements Serializable {
        /** 1 金币样式，其他为普通样式 */
        private int type;
        /** 1 打开页面协议，2 回调给应用 */
        private int jumpType;
        private String jumpUrl;
        private String title;
        private String content;
        private String btnText;
        private String iconUrl;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
