/** Stand-in for the Tencent GDT ad SDK's MediaView (not served by any registry): an empty frame, no video plays. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
