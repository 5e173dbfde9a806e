/*
 * Callbacks through which a popup lets a handler respond to dismissal, back presses, outside
 * touches, touch and key events. Each one returns a boolean.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface PopupEventHandler {

    boolean callDismissAtOnce();

    boolean onBackPressed();

    boolean onTouchEvent(MotionEvent event);

    boolean onOutSideTouch();

    boolean onBeforeDismiss();

    boolean onDispatchKeyEvent(KeyEvent event);

    boolean onInterceptTouchEvent(MotionEvent event);
}
