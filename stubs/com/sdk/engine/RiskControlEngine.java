/**
 * Stand-in for the risk-control SDK's RiskControlEngine (not served by any registry).
 * The engine starts, but it has no id service behind it: every UUID request answers "no id" (empty aid, code -1).
 */
package com.sdk.engine;

import android.content.Context;

public final class RiskControlEngine {
    public static final int RESULT_NO_ID = -1;
    private static AIDParams params;

    private RiskControlEngine() {
    }

    public static int init(Context context, AIDParams aidParams) {
        if (context == null || aidParams == null) {
            return -1;
        }
        params = aidParams;
        return 0;
    }

    public static int getUUID(AIDCallBack callBack) {
        if (params == null) {
            return -2;
        }
        if (callBack != null) {
            callBack.onFinish("", RESULT_NO_ID);
        }
        return RESULT_NO_ID;
    }
}
