/** Stand-in for the Tencent X5 (TBS) WebView SDK's QbSdk (not served by any registry): the X5 core is never available, the system WebView is used. */
package com.tencent.smtt.sdk;

import android.content.Context;

public final class QbSdk {
    private QbSdk() {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static boolean isTbsCoreInited() {
        return false;
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }
}
