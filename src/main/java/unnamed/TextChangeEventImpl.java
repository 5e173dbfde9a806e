package unnamed;

import android.widget.TextView;

public final class TextChangeEventImpl extends TextChangeEvent {
  private final TextView view;
  private final CharSequence text;
  private final int start;
  private final int before;
  private final int count;

  public TextChangeEventImpl(TextView view, CharSequence text, int start, int before, int count) {
    this.view = view;
    this.text = text;
    this.start = start;
    this.before = before;
    this.count = count;
  }

  @Override public TextView view() {
    return view;
  }

  @Override public CharSequence text() {
    return text;
  }

  @Override public int start() {
    return start;
  }

  @Override public int before() {
    return before;
  }

  @Override public int count() {
    return count;
  }
}
