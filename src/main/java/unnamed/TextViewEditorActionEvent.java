package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

/**
 * A view editor action event on a TextView.
 */
@AutoValue
public abstract class TextViewEditorActionEvent {

  /** Create a new editor action event after an action occurred on the widget. */
  @CheckResult @NonNull
  public static TextViewEditorActionEvent create(@NonNull TextView view, int actionId, @Nullable KeyEvent keyEvent) {
    return new TextViewEditorActionEventImpl(view, actionId, keyEvent);
  }

  /** The view from which this event occurred. */
  @NonNull public abstract TextView getView();

  /** The action that occurred. */
  public abstract int actionId();

  /** The optional key event which triggered the action. */
  @Nullable public abstract KeyEvent getKeyEvent();
}
