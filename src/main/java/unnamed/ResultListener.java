/*
 * Single-method callback told which non-null NotifyEvent completed.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultListener {
    void onCompleted(@NonNull NotifyEvent type);
}
