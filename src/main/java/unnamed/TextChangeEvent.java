package unnamed;

import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

/** A view text change event. */
@AutoValue
public abstract class TextChangeEvent {
  @CheckResult @NonNull
  public static TextChangeEvent create(
      @NonNull TextView view,
      @NonNull CharSequence text,
      int start,
      int before,
      int count) {
    return new TextChangeEventImpl(view, text, start, before, count);
  }

  /** The view to which the event occurred. */
  @NonNull
  public abstract TextView view();

  /** The text to which the view was changed. **/
  @NonNull
  public abstract CharSequence text();

  public abstract int start();

  public abstract int before();

  public abstract int count();
}
