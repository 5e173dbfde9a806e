package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

public final class TextViewEditorActionEventImpl extends TextViewEditorActionEvent {
  private final TextView view;
  private final int actionId;
  private final KeyEvent keyEvent;

  public TextViewEditorActionEventImpl(TextView view, int actionId, KeyEvent keyEvent) {
    this.view = view;
    this.actionId = actionId;
    this.keyEvent = keyEvent;
  }

  @Override public TextView getView() {
    return view;
  }

  @Override public int actionId() {
    return actionId;
  }

  @Override public KeyEvent getKeyEvent() {
    return keyEvent;
  }
}
