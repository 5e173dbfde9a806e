package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewGroupChildEventImpl extends ViewGroupChildEvent {
  private final ViewGroup view;
  private final View child;

  public ViewGroupChildEventImpl(ViewGroup view, View child) {
    this.view = view;
    this.child = child;
  }

  @Override public ViewGroup view() {
    return view;
  }

  @Override public View child() {
    return child;
  }
}
