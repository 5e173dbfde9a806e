package unnamed;

import android.widget.SeekBar;

/** A change of a {@link SeekBar}. */
public abstract class BaseEventObservable {
  public abstract SeekBar view();
}
