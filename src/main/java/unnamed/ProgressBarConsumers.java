/*
 * Factory of RxJava Consumers that push received values into a ProgressBar. Each method checks the
 * view for null at creation and returns a consumer that calls one ProgressBar setter or increment
 * with every value it receives.
 */
package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.widget.ProgressBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

public final class ProgressBarConsumers {
  /**
   * Static-only holder; even reflective construction fails with AssertionError.
   */
  private ProgressBarConsumers() {
    throw new AssertionError("No instances.");
  }

  @CheckResult @NonNull
  public static Consumer<? super Integer> incrementProgressConsumer(@NonNull final ProgressBar view) {
    // Fails at creation time rather than on the first emitted value.
    Preconditions.checkNotNull(view, "view == null");
    return new Consumer<Integer>() {
        @Override public void accept(Integer integer) {
            // Adds the received value to the current progress instead of replacing it, so
            // emissions of 5 then 3 move progress by 8.
            view.incrementProgressBy(integer);
        }
    };
  }

  @CheckResult @NonNull
  public static Consumer<? super Integer> incrementSecondaryProgressConsumer(
      @NonNull final ProgressBar view) {
    Preconditions.checkNotNull(view, "view == null");
    return new Consumer<Integer>() {
        @Override public void accept(Integer integer) {
            view.incrementSecondaryProgressBy(integer);
        }
    };
  }

  @CheckResult @NonNull
  public static Consumer<? super Boolean> indeterminateConsumer(@NonNull final ProgressBar view) {
    Preconditions.checkNotNull(view, "view == null");
    return new Consumer<Boolean>() {
        @Override public void accept(Boolean b) {
            // The Boolean is unboxed, so a null emission throws NullPointerException.
            view.setIndeterminate(b);
        }
    };
  }

  @CheckResult @NonNull
  public static Consumer<? super Integer> maxConsumer(@NonNull final ProgressBar view) {
    Preconditions.checkNotNull(view, "view == null");
    return new Consumer<Integer>() {
        @Override public void accept(Integer integer) {
            // Replaces the maximum outright, unlike the increment consumers.
            view.setMax(integer);
        }
    };
  }

  @CheckResult @NonNull
  public static Consumer<? super Integer> secondaryProgressConsumer(
      @NonNull final ProgressBar view) {
    Preconditions.checkNotNull(view, "view == null");
    return new Consumer<Integer>() {
        @Override public void accept(Integer integer) {
            view.setSecondaryProgress(integer);
        }
    };
  }

  @CheckResult @NonNull
  public static Consumer<? super Integer> progressConsumer(@NonNull final ProgressBar view) {
    Preconditions.checkNotNull(view, "view == null");
    return new Consumer<Integer>() {
        @Override public void accept(Integer integer) {
            view.setProgress(integer);
        }
    };
  }
}
