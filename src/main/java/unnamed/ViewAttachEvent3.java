package unnamed;

import android.view.View;

/** A view was attached to or detached from its window. */
public abstract class ViewAttachEvent3 {
  public abstract View getView();
}
