package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/** View helpers of the ad containers. */
public final class ViewHelper {

    private ViewHelper() {
    }

    /** Puts a background drawable under the view, with the given corner radius (dp) on top and bottom corners. */
    public static void applyRoundBackground(View view, int drawableRes, int topRadiusDp, int bottomRadiusDp) {
        if (view == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableRes);
        if (drawable instanceof GradientDrawable) {
            float density = view.getResources().getDisplayMetrics().density;
            float top = topRadiusDp * density;
            float bottom = bottomRadiusDp * density;
            GradientDrawable shape = (GradientDrawable) drawable.mutate();
            shape.setCornerRadii(new float[]{top, top, top, top, bottom, bottom, bottom, bottom});
        }
        view.setBackground(drawable);
        view.setClipToOutline(true);
    }
}
