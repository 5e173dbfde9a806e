/*
 * Static RxJava 2 helpers for a RadioGroup: one consumer that writes a checked id into the group,
 * and one observable of checked-id changes. The private constructor throws so the class cannot be
 * instantiated.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.widget.RadioGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

public final class RxRadioGroup {
    private RxRadioGroup() {
        throw new AssertionError("No instances.");
    }

    @CheckResult
    @NonNull
    public static Consumer<? super Integer> checkedConsumer(@NonNull final RadioGroup radioGroup) {
        Preconditions.checkNotNull(radioGroup, "view == null");
        return new Consumer<Integer>() {
            @Override public void accept(Integer checkedId) {
                // RadioGroup uses -1 to mean no selection, so -1 clears the check instead of
                // selecting a button.
                if (checkedId == -1) {
                    radioGroup.clearCheck();
                } else {
                    radioGroup.check(checkedId);
                }
            }
        };
    }

    @CheckResult
    @NonNull
    public static InitialValueObservable<Integer> checkedChanges(@NonNull RadioGroup view) {
        Preconditions.checkNotNull(view, "view == null");
        // The returned InitialValueObservable also gives the current checked id, not only later
        // changes.
        return new RadioGroupCheckedObservable(view);
    }
}
