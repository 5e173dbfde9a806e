package com.obraren.sceneadsdk.adcore.predownload;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.List;

import unnamed.PreloadFilter;

/**
 * 预下载配置：服务端下发的待预下载推广应用
 */
public class PreloadConfig {
    private List<PreloadFilter> list;

    public static PreloadConfig parseJson(JSONObject json) {
        return json == null ? null : new Gson().fromJson(json.toString(), PreloadConfig.class);
    }

    public List<PreloadFilter> getList() {
        return list;
    }
}
