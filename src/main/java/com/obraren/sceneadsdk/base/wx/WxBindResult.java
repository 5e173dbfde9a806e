package com.obraren.sceneadsdk.base.wx;

import java.io.Serializable;

/**
 * 微信绑定结果：code 为 0 时成功
 */
public class WxBindResult implements Serializable {

    private int code;
    private String msg;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
