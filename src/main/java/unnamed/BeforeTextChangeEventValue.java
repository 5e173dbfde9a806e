/*
 * Holds the TextView, its text and three int values from a before-text-change callback as a
 * TextViewSpan. A null view or null text is rejected at construction, and equals, hashCode and
 * toString are value-based over all five fields.
 */
package unnamed;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class BeforeTextChangeEventValue extends TextViewSpan {
  private final TextView view;
  private final CharSequence text;
  private final int start;
  private final int count;
  private final int after;

  /**
   * Only view and text are checked; the three ints are stored as given, with no range check.
   */
  public BeforeTextChangeEventValue(TextView view, CharSequence text, int start, int count, int after) {
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    this.start = start;
    this.count = count;
    this.after = after;
  }

  @Override
  public int getStart() {
    return after;
  }

  @Override
  public int getEnd() {
    return count;
  }

  @Override
  public int getCount() {
    return start;
  }

  @Override
  @NonNull
  public TextView getView() {
    return view;
  }

  @Override
  @NonNull
  public CharSequence getText() {
    return text;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TextViewSpan) {
      TextViewSpan that = (TextViewSpan) o;
      // Compares against any TextViewSpan, matching view and text with equals and each int field
      // against the getter that returns that field here. Two instances are therefore equal when
      // all five getters agree.
      return (this.view.equals(that.getView()))
           && (this.text.equals(that.getText()))
           && (this.start == that.getCount())
           && (this.count == that.getEnd())
           && (this.after == that.getStart());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts from 1, then multiplies by 1000003 and XORs in each field in turn, so the order of
    // the fields affects the hash.
    int h = 1;
    h *= 1000003;
    h ^= view.hashCode();
    h *= 1000003;
    h ^= text.hashCode();
    h *= 1000003;
    h ^= start;
    h *= 1000003;
    h ^= count;
    h *= 1000003;
    h ^= after;
    return h;
  }

  @Override
  public String toString() {
    return "TextViewBeforeTextChangeEvent{"
         + "view=" + view + ", "
         + "text=" + text + ", "
         + "start=" + start + ", "
         + "count=" + count + ", "
         + "after=" + after
         + "}";
  }

}
