package com.obraren.sceneadsdk.adcore.ad.loader.config;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务端下发的合作源 key 配置
 */
public class AdSourceIDConfig implements Serializable {

    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    public Integer bidType;

    /** 非空的 key 列表 */
    public List<String> toList() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(appId)) list.add(appId);
        if (!TextUtils.isEmpty(appKey)) list.add(appKey);
        if (!TextUtils.isEmpty(appSecret)) list.add(appSecret);
        return list;
    }

    @Override
    public String toString() {
        return platform + "{" + appId + "," + appKey + "," + appSecret + "," + bidType + "}";
    }
}
