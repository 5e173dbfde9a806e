package unnamed;

import android.widget.SeekBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SeekBarChangeEvent extends BaseEventObservable {
  @CheckResult @NonNull
  public static SeekBarChangeEvent create(@NonNull SeekBar view) {
    return new AutoValueSeekBarChangeEvent(view);
  }

}
