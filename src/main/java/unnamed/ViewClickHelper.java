package unnamed;

import android.view.View;

/** Passes a click on to another view (the ad button clicks the ad itself). */
public class ViewClickHelper {

    public static void simulateClick(View view) {
        if (view != null) {
            view.performClick();
        }
    }
}
