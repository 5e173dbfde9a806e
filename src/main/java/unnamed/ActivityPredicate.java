/*
 * A single-method yes-or-no check on an Android Activity.
 */
package unnamed;

import android.app.Activity;

public interface ActivityPredicate {
    boolean test(Activity target);
}
