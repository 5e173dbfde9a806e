/** Stand-in for the Tencent GDT ad SDK's NativeUnifiedADAppMiitInfo (not served by any registry). */
package com.qq.e.ads.nativ;

public interface NativeUnifiedADAppMiitInfo {
    String getAppName();
}
