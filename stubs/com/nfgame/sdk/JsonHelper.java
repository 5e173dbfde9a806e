/** Stand-in for the nfgame H5 game SDK's JsonHelper (not served by any registry). */
package com.nfgame.sdk;

import com.alibaba.fastjson.JSON;

public class JsonHelper {
    public static <T> T fromJson(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }

    public static String toJson(Object value) {
        return JSON.toJSONString(value);
    }
}
