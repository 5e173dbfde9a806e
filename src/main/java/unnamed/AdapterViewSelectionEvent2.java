package unnamed;

import android.widget.AdapterView;

import androidx.annotation.NonNull;

public abstract class AdapterViewSelectionEvent2 {
    /**
     * The adapter view reporting the event.
     */
    @NonNull public abstract AdapterView<?> getView();

}
