/*
 * Static factories that bind a TextView to RxJava2. The Consumer-returning methods give setters
 * that write each received value into the view. The Observable-returning methods wrap the view in
 * observable classes that emit its edits or editor actions. Every factory rejects a null view up
 * front, and the ones that take a predicate also reject a null predicate. The consumers call
 * TextView setters directly, so values must be delivered on the main thread.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

/**
 * 将 TextView 的事件和 RxJava2 相结合
 */
public final class RxTextView {

    /**
     * Throws even when called through reflection, so the class stays a holder of static methods
     * only.
     */
    private RxTextView() {
        throw new AssertionError("No instances.");
    }

    @CheckResult
    @NonNull
    public static Consumer<? super Integer> errorRes(@NonNull final TextView view) {
        Preconditions.checkNotNull(view, "view == null");
        // Treats each integer as a string resource id and resolves it through the view's
        // resources, once for each value.
        return $ -> view.setError(view.getContext().getResources().getText($));
    }

    /**
     * Builds a TextViewTextObservable typed with TextViewAfterTextChangeEvent. textChangeEvents
     * instead emits TextChangeEvent through its own observable class.
     */
    @CheckResult
    @NonNull
    public static InitialValueObservable<TextViewAfterTextChangeEvent> textChanges(@NonNull TextView view) {
        Preconditions.checkNotNull(view, "view == null");
        return new TextViewTextObservable(view);
    }

    /**
     * Wraps the view in TextViewSpanObservable, keeping the InitialValueObservable type for
     * callers.
     */
    @CheckResult
    @NonNull
    public static InitialValueObservable<TextViewSpan> editorActionChanges(@NonNull TextView view) {
        Preconditions.checkNotNull(view, "view == null");
        return new TextViewSpanObservable(view);
    }

    /**
     * Each integer is passed to setTextColor as a color value, not as a resource id.
     */
    @CheckResult
    @NonNull
    public static Consumer<? super Integer> textColor(@NonNull final TextView view) {
        Preconditions.checkNotNull(view, "view == null");
        return $ -> view.setTextColor($);
    }

    /**
     * Supplies a predicate that accepts every event, then forwards to the two-argument overload,
     * which checks the view again.
     */
    @CheckResult
    @NonNull
    public static Observable<TextViewEditorActionEvent> editorActionEvents(@NonNull TextView view) {
        Preconditions.checkNotNull(view, "view == null");
        return editorActionEvents(view, AlwaysTrue.ALWAYS_TRUE_PREDICATE);
    }

    /**
     * Same delegation as editorActionEvents, but for the integer form of editor actions.
     */
    @CheckResult
    @NonNull
    public static Observable<Integer> editorActions(@NonNull TextView view) {
        Preconditions.checkNotNull(view, "view == null");
        return editorActions(view, AlwaysTrue.ALWAYS_TRUE_PREDICATE);
    }

    /**
     * The predicate is handed to TextViewEditorActionObservable together with the view. A null in
     * either argument fails before construction.
     */
    @CheckResult
    @NonNull
    public static Observable<TextViewEditorActionEvent> editorActionEvents(@NonNull TextView view,
                                                                           @NonNull Predicate<? super TextViewEditorActionEvent> handled) {
        Preconditions.checkNotNull(view, "view == null");
        Preconditions.checkNotNull(handled, "handled == null");
        return new TextViewEditorActionObservable(view, handled);
    }

    /**
     * Same checks as the event form, but the predicate tests integer actions and
     * TextViewEditorObservable is built.
     */
    @CheckResult
    @NonNull
    public static Observable<Integer> editorActions(@NonNull TextView view,
                                                    @NonNull Predicate<? super Integer> handled) {
        Preconditions.checkNotNull(view, "view == null");
        Preconditions.checkNotNull(handled, "handled == null");
        return new TextViewEditorObservable(view, handled);
    }

    /**
     * Each CharSequence becomes the view's error text.
     */
    @CheckResult
    @NonNull
    public static Consumer<? super CharSequence> errorText(@NonNull final TextView view) {
        Preconditions.checkNotNull(view, "view == null");
        return $ -> view.setError($);
    }

    @CheckResult
    @NonNull
    public static Consumer<? super CharSequence> hintText(@NonNull final TextView view) {
        Preconditions.checkNotNull(view, "view == null");
        return $ -> view.setHint($);
    }

    /**
     * Each Integer unboxes to setHint(int), so values are string resource ids rather than literal
     * hint text.
     */
    @CheckResult
    @NonNull
    public static Consumer<? super Integer> hintRes(@NonNull final TextView view) {
        Preconditions.checkNotNull(view, "view == null");
        return $ -> view.setHint($);
    }

    @CheckResult
    @NonNull
    public static Consumer<? super CharSequence> text(@NonNull final TextView view) {
        Preconditions.checkNotNull(view, "view == null");
        return $ -> view.setText($);
    }

    /**
     * Emits CharSequence values through TextChangeObservable.
     */
    @CheckResult
    @NonNull
    public static InitialValueObservable<CharSequence> textChangeValues(@NonNull TextView view) {
        Preconditions.checkNotNull(view, "view == null");
        return new TextChangeObservable(view);
    }

    @CheckResult
    @NonNull
    public static InitialValueObservable<TextChangeEvent> textChangeEvents(@NonNull TextView view) {
        Preconditions.checkNotNull(view, "view == null");
        return new TextChangeEventObservable(view);
    }

    /**
     * The method reference resolves to setText(int), so values are string resource ids. Compare
     * text, which takes the characters themselves.
     */
    @CheckResult
    @NonNull
    public static Consumer<? super Integer> textRes(@NonNull final TextView view) {
        Preconditions.checkNotNull(view, "view == null");
        return view::setText;
    }
}
