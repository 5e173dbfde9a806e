/*
 * Immutable event holding the View that was attached; equality, hash and string form depend on
 * that view alone.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public final class ViewAttachAttachedEvent extends ViewAttachEvent3 {
  private final View view;

  public ViewAttachAttachedEvent(View view) {
    // Null is rejected at construction, so equals, hashCode and toString can use the view without
    // checks.
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
  }

  @NonNull
  @Override public View getView() {
    return view;
  }

  @Override public String toString() {
    return "ViewAttachAttachedEvent{"
        + "view=" + view
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ViewAttachAttachedEvent) {
      ViewAttachAttachedEvent that = (ViewAttachAttachedEvent) o;
      // Two events are equal when their views are equal, whatever instances hold them.
      return (this.view.equals(that.getView()));
    }
    return false;
  }

  @Override public int hashCode() {
    // Example: a view hash of 7 gives 1 * 1000003 = 1000003, then 1000003 ^ 7 = 1000004.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= view.hashCode();
    return h$;
  }
}
