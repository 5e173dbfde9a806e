/** Stand-in for the GroMore (CSJ mediation) ad SDK's TTNativeExpressAdListener (not served by any registry). */
package com.bytedance.msdk.api.nativeAd;

import android.view.View;

public interface TTNativeExpressAdListener extends TTNativeAdListener {
    void onRenderFail(View view, String msg, int code);

    void onRenderSuccess(View view, float width, float height);
}
