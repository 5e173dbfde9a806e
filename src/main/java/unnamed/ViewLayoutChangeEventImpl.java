/*
 * Immutable value recording a view's new and previous bounds from one layout change. Only the view
 * is null-checked; the eight coordinates are stored as given. equals matches any ViewEvent through
 * its accessors, and hashCode folds the view hash and then each coordinate in constructor order.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public final class ViewLayoutChangeEventImpl extends ViewEvent {
  private final View view;
  private final int left;
  private final int top;
  private final int right;
  private final int bottom;
  private final int oldLeft;
  private final int oldTop;
  private final int oldRight;
  private final int oldBottom;

  public ViewLayoutChangeEventImpl(
      View view,
      int left,
      int top,
      int right,
      int bottom,
      int oldLeft,
      int oldTop,
      int oldRight,
      int oldBottom) {
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
    this.oldLeft = oldLeft;
    this.oldTop = oldTop;
    this.oldRight = oldRight;
    this.oldBottom = oldBottom;
  }

  @Override public int  top() {
    return top;
  }

  @Override public int  bottom() {
    return bottom;
  }

  @Override public int  left() {
    return left;
  }

  @Override public int  oldBottom() {
    return oldBottom;
  }

  @Override public int  oldRight() {
    return oldRight;
  }

  @Override public int  oldLeft() {
    return oldLeft;
  }

  @Override public int  oldTop() {
    return oldTop;
  }

  @Override public int  right() {
    return right;
  }

  @Override @NonNull public View view() {
    return view;
  }

  @Override public String toString() {
    return "ViewLayoutChangeEvent{"
        + "view=" + view
        + ", left=" + left
        + ", top=" + top
        + ", right=" + right
        + ", bottom=" + bottom
        + ", oldLeft=" + oldLeft
        + ", oldTop=" + oldTop
        + ", oldRight=" + oldRight
        + ", oldBottom=" + oldBottom
        + "}";
  }

  /**
   * Because the comparison goes through accessors, an instance can equal another ViewEvent
   * subclass with the same view and coordinates; the view is compared with equals, not identity.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ViewEvent) {
      ViewEvent that = (ViewEvent) o;
      return (this.view.equals(that.view()))
           && (this.left == that.left())
           && (this.top == that.top())
           && (this.right == that.right())
           && (this.bottom == that.bottom())
           && (this.oldLeft == that.oldLeft())
           && (this.oldTop == that.oldTop())
           && (this.oldRight == that.oldRight())
           && (this.oldBottom == that.oldBottom());
    }
    return false;
  }

  /**
   * Each step multiplies by 1000003 with int overflow wrapping, then xors in the next field, so
   * the same values placed in different fields generally hash differently. Starting from 1, the
   * first step gives 1000003 before the view hash is mixed in.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= view.hashCode();
    h *= 1000003;
    h ^= left;
    h *= 1000003;
    h ^= top;
    h *= 1000003;
    h ^= right;
    h *= 1000003;
    h ^= bottom;
    h *= 1000003;
    h ^= oldLeft;
    h *= 1000003;
    h ^= oldTop;
    h *= 1000003;
    h ^= oldRight;
    h *= 1000003;
    h ^= oldBottom;
    return h;
  }
}
