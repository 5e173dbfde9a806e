package unnamed;

import android.view.View;

/** A layout change of a view: its new and old bounds. */
public abstract class ViewEvent {
  public abstract View view();

  public abstract int left();

  public abstract int top();

  public abstract int right();

  public abstract int bottom();

  public abstract int oldLeft();

  public abstract int oldTop();

  public abstract int oldRight();

  public abstract int oldBottom();
}
