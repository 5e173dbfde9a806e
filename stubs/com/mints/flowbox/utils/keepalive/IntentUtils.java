/** Stand-in for the flowbox keep-alive IntentUtils (not served by any registry): starts an activity from the application context. */
package com.mints.flowbox.utils.keepalive;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;

public final class IntentUtils {
    private IntentUtils() {
    }

    public static void startActivityNew(Intent intent) {
        Application app = Utils.getApp();
        startActivityNew(app, intent);
    }

    public static void startActivityNew(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
