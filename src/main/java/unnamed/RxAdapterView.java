package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.widget.Adapter;
import android.widget.AdapterView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.Callable;

/**
 * Entry-point for creating Rx observables for {@link AdapterView} events.
 */
public final class RxAdapterView {

    private RxAdapterView() {
        throw new AssertionError("No instances.");
    }

    /**
     * Create an observable of item selection events for {@code view} with an initial value.
     *
     * @param view The view to observe
     * @return An observable of item selection events for {@code view}
     */
    @CheckResult @NonNull
    public static <T extends Adapter> InitialValueObservable<AdapterViewSelectionEvent2> selectionEvents(@NonNull AdapterView<T> view) {
        Preconditions.checkNotNull(view, "view == null");
        return new SelectionEventObservable(view);
    }

    /**
     * Create an observable of item click events on {@code view}.
     *
     * @param view The view to query for item click events.
     * @return An observable of item click events.
     */
    @CheckResult @NonNull
    public static <T extends Adapter> Observable<AdapterItemClickEvent3> itemClickEvents(@NonNull AdapterView<T> view) {
        Preconditions.checkNotNull(view, "view == null");
        return new ItemClickEventObservable(view);
    }

    /**
     * Create an observable of the position of clicked items on {@code view}.
     *
     * @param view The view to query for click events.
     * @return An observable of positions on {@code view} of clicked item.
     */
    @CheckResult @NonNull
    public static <T extends Adapter> Observable<Integer> itemClicks(@NonNull AdapterView<T> view) {
        Preconditions.checkNotNull(view, "view == null");
        return new AdapterItemClickObservable(view);
    }

    /**
     * Create an observable of item long-click events on {@code view}, all of them handled.
     *
     * @param view The view to query for item long-click events.
     * @return An observable of item long-click events.
     */
    @CheckResult @NonNull
    public static <T extends Adapter> Observable<AdapterItemClickEvent3> itemLongClickEvents(@NonNull AdapterView<T> view) {
        Preconditions.checkNotNull(view, "view == null");
        return itemLongClickEvents(view, AlwaysTrue.ALWAYS_TRUE_PREDICATE);
    }

    /**
     * Create an observable of item long-click events on {@code view} and allows you to conditionally
     * consume them.
     *
     * @param view The view to query for item long-click events.
     * @param handled Predicate invoked with each value to determine whether it is handled.
     * @return An observable of item long-click events.
     */
    @CheckResult @NonNull
    public static <T extends Adapter> Observable<AdapterItemClickEvent3> itemLongClickEvents(@NonNull AdapterView<T> view, @NonNull Predicate<? super AdapterItemClickEvent3> handled) {
        Preconditions.checkNotNull(view, "view == null");
        Preconditions.checkNotNull(handled, "handled == null");
        return new ItemLongClickEventObservable(view, handled);
    }

    /**
     * Create an observable of position of long-clicked items on a {@code view} and allows you to conditionally
     * consume them.
     *
     * @param view The view to query for item long-click events.
     * @param handled Callable invoked each time an item in view is long-clicked to determine
     * whether it is handled.
     * @return An observable of positions of long-clicked items.
     */
    @CheckResult @NonNull
    public static <T extends Adapter> Observable<Integer> itemLongClicks(@NonNull AdapterView<T> view, @NonNull Callable<Boolean> handled) {
        Preconditions.checkNotNull(view, "view == null");
        Preconditions.checkNotNull(handled, "handled == null");
        return new AdapterViewLongClickObservable(view, handled);
    }

    /**
     * Create an observable of position of long-clicked items on a {@code view}, all of them handled.
     *
     * @param view The view to query for item long-click events.
     * @return An observable of positions of long-clicked items.
     */
    @CheckResult @NonNull
    public static <T extends Adapter> Observable<Integer> itemLongClicks(@NonNull AdapterView<T> view) {
        Preconditions.checkNotNull(view, "view == null");
        return itemLongClicks(view, AlwaysTrue.ALWAYS_TRUE_CALLABLE);
    }

    /**
     * Create an observable of position of selected items on a {@code view} with an initial value.
     *
     * @param view The view to query for selection events.
     * @return An observable of position of selected items.
     */
    @CheckResult @NonNull
    public static <T extends Adapter> InitialValueObservable<Integer> selection(@NonNull AdapterView<T> view) {
        Preconditions.checkNotNull(view, "view == null");
        return new AdapterViewSelectionObservable(view);
    }

    /**
     * An action which sets the selection of {@code view}.
     *
     * @param view The view to change the selection.
     * @return Action to change the selection of {@code view}.
     */
    @CheckResult @NonNull
    public static <T extends Adapter> Consumer<? super Integer> selectionConsumer(@NonNull final AdapterView<T> view) {
        Preconditions.checkNotNull(view, "view == null");
        return new Consumer<Integer>() {
            @Override
            public void accept(Integer position) {
                view.setSelection(position);
            }
        };
    }
}
