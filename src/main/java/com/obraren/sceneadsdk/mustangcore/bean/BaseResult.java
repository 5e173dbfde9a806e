package com.obraren.sceneadsdk.mustangcore.bean;

import okhttp3.Response;

/**
 * 一次 okhttp 请求的应答
 */
public class BaseResult<T> {
    private final Response response;

    public BaseResult(Response response) {
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }
}
