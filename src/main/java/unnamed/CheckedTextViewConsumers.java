package unnamed;

import com.jakewharton.rxbinding2.internal.Preconditions;
import android.widget.CheckedTextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.functions.Consumer;

/**
 * {@link Consumer} implementations for {@link CheckedTextView} instances.
 */
public final class CheckedTextViewConsumers {
  /**
   * Create a consumer which sets the checked property of {@code view}.
   */
  @CheckResult @NonNull
  public static Consumer<? super Boolean> checked(@NonNull final CheckedTextView view) {
    Preconditions.checkNotNull(view, "view == null");
    return new Consumer<Boolean>() {
      @Override public void accept(Boolean b) {
        view.setChecked(b);
      }
    };
  }
  private CheckedTextViewConsumers() {
    throw new AssertionError("No instances.");
  }
}
