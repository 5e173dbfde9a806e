package unnamed;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

/** Reaches a view's transform values (alpha, pivot, rotation, scale, translation, scroll) through nineoldandroids' AnimatorProxy. */
public final class ViewPropertyProxy {
    private ViewPropertyProxy() {
    }

    public static AnimatorProxy wrap(View view) {
        return AnimatorProxy.wrap(view);
    }
}
