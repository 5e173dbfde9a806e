package com.obraren.sceneadsdk.base.net;

import android.content.Context;

/**
 * 网络请求控制器基类：功能名 + 主机构成接口地址
 */
public abstract class BaseNetController {

    protected final Context mContext;

    public BaseNetController(Context context) {
        this.mContext = context != null ? context.getApplicationContext() : null;
    }

    /** 功能（服务）名 */
    public abstract String getFunName();

    public String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    public String getUrl(String path) {
        return NetSeverUtils.getUrl(getHost(), getFunName(), path);
    }

    public String getNewUrl(String path) {
        return getUrl(path);
    }

    /** 统计上报服务的接口地址 */
    public String getHostXmsensors(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), getFunName(), path);
    }

    public NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }
}
