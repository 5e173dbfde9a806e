package unnamed;

import android.text.Editable;
import android.widget.TextView;

final class AutoValue_TextViewAfterTextChangeEvent extends TextViewAfterTextChangeEvent {
  private final TextView view;
  private final Editable editable;

  AutoValue_TextViewAfterTextChangeEvent(TextView view, Editable editable) {
    this.view = view;
    this.editable = editable;
  }

  @Override public Editable getEditable() {
    return editable;
  }

  @Override public TextView getView() {
    return view;
  }
}
