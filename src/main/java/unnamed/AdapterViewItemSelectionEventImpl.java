/*
 * Immutable value for one item selection in an AdapterView: the adapter view, the selected child
 * view, its position and its item id. The constructor rejects a null view or selected view, so the
 * accessors, equals and hashCode can dereference both without further checks.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

public final class AdapterViewItemSelectionEventImpl extends AdapterItemSelectionEvent {
  private final AdapterView<?> adapterView;

  private final View selectedView;
  private final int position;
  private final long itemId;

  public AdapterViewItemSelectionEventImpl(
      AdapterView<?> view,
      View selectedView,
      int position,
      long id) {
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.adapterView = view;
    if (selectedView == null) {
      throw new NullPointerException("Null selectedView");
    }
    this.selectedView = selectedView;
    this.position = position;
    this.itemId = id;
  }

  @Override @NonNull public AdapterView<?> view() {
    return adapterView;
  }

  @Override public long id() {
    return itemId;
  }

  @Override public int position() {
    return position;
  }

  @Override @NonNull public View selectedView() {
    return selectedView;
  }

  @Override public String toString() {
    return "AdapterViewItemSelectionEvent{"
        + "view=" + adapterView
        + ", selectedView=" + selectedView
        + ", position=" + position
        + ", id=" + itemId
        + "}";
  }

  /**
   * Compares through the other object's accessors, so it can match a different
   * AdapterItemSelectionEvent subclass carrying the same four values; the views are compared with
   * equals, not identity.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AdapterItemSelectionEvent) {
      AdapterItemSelectionEvent that = (AdapterItemSelectionEvent) o;
      return (this.adapterView.equals(that.view()))
           && (this.selectedView.equals(that.selectedView()))
           && (this.position == that.position())
           && (this.itemId == that.id());
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= adapterView.hashCode();
    h *= 1000003;
    h ^= selectedView.hashCode();
    h *= 1000003;
    h ^= position;
    h *= 1000003;
    // Folds the 64-bit id into the int hash: for id 0x100000002, (id >>> 32) is 1, and 1 ^ id
    // leaves 3 in the low 32 bits, which is all that survives the implicit narrowing of the
    // compound xor.
    h ^= (itemId >>> 32) ^ itemId;
    return h;
  }
}
