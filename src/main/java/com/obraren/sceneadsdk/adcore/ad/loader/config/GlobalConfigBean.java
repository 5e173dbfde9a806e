package com.obraren.sceneadsdk.adcore.ad.loader.config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告全局配置
 */
public class GlobalConfigBean implements Serializable {

    /** 各广告位类型的缓存时限/超时配置 */
    public List<OooO0O0> configs;
    /** 展示频控 */
    public OooO00o adShowLimitConfig;
    public String winPrice;
    public String lossPrice;
    /** 合作源配置（json） */
    public String appSourceConfig;
    public String projectId;

    /**
     * 广告位类型配置
     */
    public static class OooO0O0 implements Serializable {
        /** 缓存时限（分钟） */
        public int OooO00o = 30;
        /** 广告位类型 */
        public int OooO0OO = -1;
        /** 请求超时（毫秒） */
        public int OooO0Oo = 5000;

        /** 未下发时的默认配置 */
        public static OooO0O0 OooO00o() {
            return new OooO0O0();
        }
    }

    /**
     * 展示频控配置
     */
    public static class OooO00o implements Serializable {
        /** 总次数 / 各平台次数限制 */
        public OooO0O0 totalLimit;
        /** 是否开启广告位类型限制 */
        public boolean positionLimitEnable;
        /** 广告位类型 -> 展示上限 */
        public Map<Integer, Integer> positionLimit = new HashMap<>();

        public OooO0O0 OooO00o() {
            return totalLimit;
        }

        public boolean OooO0OO() {
            return positionLimitEnable;
        }

        public Map<Integer, Integer> OooO0O0() {
            return positionLimit;
        }

        /**
         * 展示次数限制：OooO00o 总数，其余为各平台
         */
        public static class OooO0O0 implements Serializable {
            public int OooO00o;
            public int OooO0O0;
            public int OooO0OO;
            public int OooO0Oo;
            public int OooO0o0;
        }
    }
}
