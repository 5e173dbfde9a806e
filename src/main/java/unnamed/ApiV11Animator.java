package unnamed;

import android.view.View;

/** The animator for API 11-13. The app's minSdk is 21, so {@link ViewAnimatorCompat} never picks it; it animates as the platform one. */
public class ApiV11Animator extends ViewPropertyAnimatorWrapper {
    public ApiV11Animator(View view) {
        super(view);
    }
}
