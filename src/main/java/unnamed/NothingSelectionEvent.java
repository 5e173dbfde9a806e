/*
 * Selection event for an AdapterView when nothing is selected, holding only the view; equality and
 * hashing depend on that view alone.
 */
package unnamed;

import android.widget.AdapterView;

import androidx.annotation.NonNull;

import java.util.Objects;

/** Nothing selected callback for {@link AdapterView}. */
public final class NothingSelectionEvent extends AdapterViewSelectionEvent {
  private final AdapterView<?> view;

  public NothingSelectionEvent(AdapterView<?> view) {
    Objects.requireNonNull(view, "Null view");
    this.view = view;
  }

  @NonNull
  @Override public AdapterView<?> view() {
    return view;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Only another NothingSelectionEvent can be equal, and two events match when their views are
    // equal.
    if (o instanceof NothingSelectionEvent) {
      AdapterViewSelectionEvent that = (AdapterViewSelectionEvent) o;
      return view.equals(that.view());
    }
    return false;
  }

  @Override public int hashCode() {
    // XORs the view's hash with a fixed constant, so this event's hash differs from the view's own
    // hash.
    return view.hashCode() ^ 0xf4243;
  }

  @Override public String toString() {
    return "AdapterViewNothingSelectionEvent{view=" + view + "}";
  }
}
