package com.obraren.sceneadsdk.deviceActivate;

import java.util.List;

/**
 * 设备激活结果
 */
public class DeviceActivateBean extends PrejudgeNatureBean {

    /** 是否过审（审核）模式 */
    public boolean status;
    /** 是否展示停用通知 */
    public boolean isShowNotice;
    public String noticeTitle;
    public String noticeContent;
    /** 账号是否已注销 */
    public boolean isCancelAccount;
    /** 是否可撤销注销 */
    public boolean isCanCancel;
    public Long applyCancelTime;
    /** 允许上报的自定义事件码 */
    public List<String> customizeCodeList;
    /** 二次归因 */
    public SecondaryAttribution secondaryAttribution;

    public static class SecondaryAttribution {
        /** 召回时间 */
        public long reCallTime;
    }
}
