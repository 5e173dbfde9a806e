/** Stand-in for the nfgame H5 game SDK's JSON writer (obfuscated class k; not served by any registry). */
package com.nfgame.sdk;

import com.alibaba.fastjson.JSON;

public class k {
    public static String OooO0OO(Object value) {
        return JSON.toJSONString(value);
    }
}
