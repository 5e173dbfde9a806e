/*
 * AutoValue-annotated event carrying a SeekBar progress value and whether the user caused it;
 * create returns a SeekBarProgressChangeEvent built from the view and both values.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue public abstract class SeekBarProgressEvent extends BaseEventObservable {

  @CheckResult @NonNull
  public static SeekBarProgressEvent create(@NonNull SeekBar view, int progress, boolean fromUser) {
    return new SeekBarProgressChangeEvent(view, progress, fromUser);
  }

  public abstract int progress();

  public abstract boolean fromUser();
}
