package com.obraren.sceneadsdk.deviceActivate;

import java.io.Serializable;

/**
 * 自然量判定结果（code 200 为服务端判定成功，其余为本地失败码）
 */
public class PrejudgeNatureBean implements Serializable {

    public int code;
    /** 归因渠道 */
    public String activityChannel;
    /** 归因渠道是否自然量 */
    public boolean isNatureChannel;
    public int attributionType;
    public boolean isAttributionSuccess;
    /** 应用自定义的逻辑自然量判定 */
    public Boolean isLogicNature;

    /** 判定失败时按自然量处理 */
    public boolean isNature() {
        if (code != 200) return true;
        if (isLogicNature != null) return isLogicNature;
        return isNatureChannel;
    }
}
