package com.obraren.sceneadsdk.statistics.cache.repository;

/**
 * 缓存在本地、待上传的一条统计事件
 */
public class Stat {
    public int id;
    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;
}
