package com.obraren.sceneadsdk.adcore.plugin.data;

/**
 * 插件列表中的一项：插件 id、apk 地址与 md5
 */
public class PluginListBean {

    private String id;
    private String url;
    private String md5;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
