package unnamed;

import android.widget.AdapterView;

/** A selection change of an {@link AdapterView}; {@link #view()} is the adapter view reporting it. */
public abstract class AdapterViewSelectionEvent extends AdapterViewSelectionEvent2 {
  public abstract AdapterView<?> view();

  @Override public AdapterView<?> getView() {
    return view();
  }
}
