package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewChildAddedEvent extends ViewGroupEvent {
  private final ViewGroup view;
  private final View child;

  private ViewChildAddedEvent(ViewGroup view, View child) {
    this.view = view;
    this.child = child;
  }

  public static ViewChildAddedEvent create(ViewGroup viewGroup, View child) {
    return new ViewChildAddedEvent(viewGroup, child);
  }

  @Override public ViewGroup view() {
    return view;
  }

  @Override public View child() {
    return child;
  }
}
