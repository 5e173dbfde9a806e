/*
 * Converts dp to pixels by display density, rounded to nearest (1.3dp at density 2 gives 3.1,
 * truncated to 3), and reads the screen width in pixels.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DensityUtils2 {
	
	public static int dpToPx(Context context, double dp) {
	    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
	}
	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}
}
