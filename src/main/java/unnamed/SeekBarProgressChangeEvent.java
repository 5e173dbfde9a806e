package unnamed;

import android.widget.SeekBar;

public final class SeekBarProgressChangeEvent extends SeekBarProgressEvent {
  private final SeekBar view;
  private final int progress;
  private final boolean fromUser;

  public SeekBarProgressChangeEvent(SeekBar view, int progress, boolean fromUser) {
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
    this.progress = progress;
    this.fromUser = fromUser;
  }

  @Override public SeekBar view() {
    return view;
  }

  @Override public int progress() {
    return progress;
  }

  @Override public boolean fromUser() {
    return fromUser;
  }
}
