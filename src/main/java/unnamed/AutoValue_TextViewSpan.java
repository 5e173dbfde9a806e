package unnamed;

import android.widget.TextView;

final class AutoValue_TextViewSpan extends TextViewSpan {
  private final TextView view;
  private final CharSequence text;
  private final int start;
  private final int end;
  private final int count;

  AutoValue_TextViewSpan(TextView view, CharSequence text, int start, int end, int count) {
    this.view = view;
    this.text = text;
    this.start = start;
    this.end = end;
    this.count = count;
  }

  @Override public TextView getView() {
    return view;
  }

  @Override public CharSequence getText() {
    return text;
  }

  @Override public int getStart() {
    return start;
  }

  @Override public int getEnd() {
    return end;
  }

  @Override public int getCount() {
    return count;
  }
}
