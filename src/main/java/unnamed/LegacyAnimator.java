package unnamed;

import android.view.View;

/** The animator below API 11. The app's minSdk is 21, so {@link ViewAnimatorCompat} never picks it; it animates as the platform one. */
public class LegacyAnimator extends ViewPropertyAnimatorWrapper {
    public LegacyAnimator(View view) {
        super(view);
    }
}
