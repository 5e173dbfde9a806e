/*
 * Value-type selection event for an adapter view that carries the selected item view, its position
 * and its row id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AdapterItemSelectionEvent extends AdapterViewSelectionEvent {

    /**
     * The caller must use the result; its static type is AdapterViewSelectionEvent2, built by the
     * implementation class.
     */
    @CheckResult
    @NonNull
    public static AdapterViewSelectionEvent2 create(@NonNull AdapterView<?> view, @NonNull View item, int position,
                                                    long id) {
        return new AdapterViewItemSelectionEventImpl(view, item, position, id);
    }

    @NonNull
    public abstract View selectedView();

    public abstract int position();

    public abstract long id();
}
