/** Stand-in for the Mintegral ad SDK's MBNativeHandler (not served by any registry): no campaign ever comes to register. */
package com.mbridge.msdk.out;

import android.view.View;

import java.util.List;

public class MBNativeHandler {
    public void registerView(View view, List<View> clickViews, Campaign campaign) {
    }

    public void unregisterView(View view, Campaign campaign) {
    }
}
