/** Stand-in for the Mintegral ad SDK's MBridgeSDK (not served by any registry). */
package com.mbridge.msdk;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MBridgeSDK {
    public void updateDialogWeakActivity(WeakReference<Activity> activity) {
    }
}
