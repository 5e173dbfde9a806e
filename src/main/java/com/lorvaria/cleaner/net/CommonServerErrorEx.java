package com.lorvaria.cleaner.net;

import com.obraren.tool.network.volley.CommonServerError;

/**
 * 服务端返回 data 里带失败码的错误：另带 data 的状态码
 */
public class CommonServerErrorEx extends CommonServerError {
    private int status;

    public CommonServerErrorEx(String response) {
        super(response);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
