package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ViewGroupChildEvent extends ViewGroupEvent {

  /**
   * Create a new {@link ViewGroupChildEvent} instance.
   *
   * @param viewGroup The view group of the event.
   * @param child The child view of the event.
   * @return the generated implementation of {@link ViewGroupChildEvent}
   */
  @CheckResult @NonNull
  public static ViewGroupChildEvent create(@NonNull ViewGroup viewGroup, @NonNull View child) {
    return new ViewGroupChildEventImpl(viewGroup, child);
  }
}
