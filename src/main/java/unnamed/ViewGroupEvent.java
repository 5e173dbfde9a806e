package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** A child view was added to or removed from a view group. */
public abstract class ViewGroupEvent {
  public abstract ViewGroup view();

  public abstract View child();
}
