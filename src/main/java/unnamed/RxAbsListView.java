package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.widget.AbsListView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.Observable;

/**
 * {@link AbsListView} event bindings.
 */
public final class RxAbsListView {

    private RxAbsListView() {
        throw new AssertionError("No instances.");
    }

    /**
     * Create an observable of scroll events on {@code view}.
     *
     * @param view the view to observe
     */
    @androidx.annotation.CheckResult
    @NonNull

    public static Observable<AbsListViewScrollEvent> scrollEvents(
            @androidx.annotation.NonNull AbsListView view) {
        Preconditions.checkNotNull(view, "absListView == null");
        return new AbsListViewScrollEventObservable(view);
    }

}
