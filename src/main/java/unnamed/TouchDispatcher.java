/*
 * Extends v91 with a callback that receives forwarded MotionEvents.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchDispatcher extends v91 {
    void dispatchTouchEvent(MotionEvent ev);
}
