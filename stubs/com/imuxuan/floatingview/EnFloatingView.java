/** Stand-in for imuxuan floatingview's EnFloatingView (not served by any registry): a magnet view showing an icon from its layout. */
package com.imuxuan.floatingview;

import android.content.Context;
import android.widget.ImageView;

public class EnFloatingView extends FloatingMagnetView {
    private final ImageView iconIv;

    public EnFloatingView(Context context, int layoutResId) {
        super(context);
        inflate(context, layoutResId, this);
        iconIv = findViewById(com.imuxuan.floatingview.R.id.icon);
    }

    public void setIconImage(int resId) {
        if (iconIv != null) {
            iconIv.setImageResource(resId);
        }
    }

    public ImageView getIconIv() {
        return iconIv;
    }
}
