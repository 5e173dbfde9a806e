/*
 * Static factories that turn a SeekBar into RxJava observables of change events or progress
 * values. Each factory checks the view for null and then returns a new observable. The three
 * progress factories differ only in the second argument passed to SeekBarProgressObservable: null
 * for progressChanges, false for progressChangesNotFromUser and true for progressChangesFromUser.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.widget.SeekBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public final class RxSeekBar {
  private RxSeekBar() {
    // Throwing here means that even a reflective call cannot create an instance, so the class
    // stays a holder of static methods.
    throw new AssertionError("No instances.");
  }

  @CheckResult
  @NonNull
  public static InitialValueObservable<BaseEventObservable> changeEvents(@NonNull SeekBar view) {
    Preconditions.checkNotNull(view, "view == null");
    return new SeekBarChangeObservable(view);
  }

  @CheckResult
  @NonNull
  public static InitialValueObservable<Integer> progressChanges(@NonNull SeekBar view) {
    Preconditions.checkNotNull(view, "view == null");
    // Passes null where the two factories below pass a Boolean.
    return new SeekBarProgressObservable(view, null);
  }

  @CheckResult
  @NonNull
  public static InitialValueObservable<Integer> progressChangesNotFromUser(@NonNull SeekBar seekBar) {
    Preconditions.checkNotNull(seekBar, "view == null");
    return new SeekBarProgressObservable(seekBar, false);
  }

  @CheckResult
  @NonNull
  public static InitialValueObservable<Integer> progressChangesFromUser(@NonNull SeekBar seekBar) {
    Preconditions.checkNotNull(seekBar, "view == null");
    return new SeekBarProgressObservable(seekBar, true);
  }
}
