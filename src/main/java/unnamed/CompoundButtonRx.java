/*
 * RxJava bindings for a CompoundButton: an observable of checked-state changes, and consumers that
 * set or toggle the checked state. Each factory rejects a null view at once, and each returned
 * consumer keeps the view and acts on it for every item it receives.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.widget.CompoundButton;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

public final class CompoundButtonRx {

    @CheckResult
    @NonNull
    public static InitialValueObservable<Boolean> checkedChanges(@NonNull CompoundButton view) {
        Preconditions.checkNotNull(view, "view == null");
        return new CheckedChangeObservable(view);
    }

    @CheckResult
    @NonNull
    public static Consumer<? super Boolean> checked(@NonNull final CompoundButton view) {
        Preconditions.checkNotNull(view, "view == null");
        return new Consumer<Boolean>() {
            @Override
            public void accept(Boolean value) throws Exception {
                view.setChecked(value);
            }
        };
    }

    @CheckResult
    @NonNull
    public static Consumer<? super Object> toggle(@NonNull final CompoundButton view) {
        Preconditions.checkNotNull(view, "view == null");
        return new Consumer<Object>() {
            @Override
            public void accept(Object value) {
                view.toggle();
            }
        };
    }

    /**
     * Throwing means the class cannot be instantiated even through reflection.
     */
    private CompoundButtonRx() {
        throw new AssertionError("No instances.");
    }
}
