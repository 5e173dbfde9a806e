package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AdapterItemSelectionEvent extends AdapterViewSelectionEvent2 {

    @CheckResult
    @NonNull
    public static AdapterViewSelectionEvent2 create(@NonNull AdapterView<?> view, @NonNull View item, int position,
                                                    long id) {
        return new AdapterViewItemSelectionEventImpl(view, item, position, id);
    }

    @NonNull
    public abstract View getView2();

    public abstract int getPosition();

    public abstract long getId();
}
