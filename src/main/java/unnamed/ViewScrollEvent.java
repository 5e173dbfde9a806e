/*
 * Immutable record of a view's scroll position before and after a change, with equals, hashCode
 * and toString built from all five fields.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class ViewScrollEvent extends ViewBoundsEvent {
  private final View view;
  private final int scrollX;
  private final int scrollY;
  private final int oldScrollX;
  private final int oldScrollY;

  public ViewScrollEvent(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    // A null view is rejected here, since equals and hashCode call methods on it without checks.
    Objects.requireNonNull(view, "Null view");
    this.view = view;
    this.scrollX = scrollX;
    this.scrollY = scrollY;
    this.oldScrollX = oldScrollX;
    this.oldScrollY = oldScrollY;
  }

  @NonNull
  @Override
  public View getView() {
    return view;
  }

  @Override
  public int getScrollX() {
    return scrollX;
  }

  @Override
  public int getScrollY() {
    return scrollY;
  }

  @Override
  public int getOldScrollX() {
    return oldScrollX;
  }

  @Override
  public int getOldScrollY() {
    return oldScrollY;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    // Any ViewBoundsEvent can be equal, because the comparison goes through its getters; another
    // implementation with the same view and offsets matches this one.
    if (!(other instanceof ViewBoundsEvent)) {
      return false;
    }
    ViewBoundsEvent that = (ViewBoundsEvent) other;
    return this.view.equals(that.getView())
        && this.scrollX == that.getScrollX()
        && this.scrollY == that.getScrollY()
        && this.oldScrollX == that.getOldScrollX()
        && this.oldScrollY == that.getOldScrollY();
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and then XORing, in the same order equals
    // compares them, so equal ViewScrollEvents hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= view.hashCode();
    h$ *= 1000003;
    h$ ^= scrollX;
    h$ *= 1000003;
    h$ ^= scrollY;
    h$ *= 1000003;
    h$ ^= oldScrollX;
    h$ *= 1000003;
    h$ ^= oldScrollY;
    return h$;
  }

  @Override
  public String toString() {
    return "ViewScrollChangeEvent{"
        + "view=" + view
        + ", scrollX=" + scrollX
        + ", scrollY=" + scrollY
        + ", oldScrollX=" + oldScrollX
        + ", oldScrollY=" + oldScrollY
        + "}";
  }

}
