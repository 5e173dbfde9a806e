/** Stand-in for the risk-control SDK's AIDCallBack (not served by any registry). */
package com.sdk.engine;

public interface AIDCallBack {
    void onFinish(String aid, int resultCode);
}
