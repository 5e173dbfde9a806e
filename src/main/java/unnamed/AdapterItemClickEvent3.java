/*
 * Immutable event for one item click in an AdapterView, carrying the source adapter view, the
 * clicked child view, its position and its id; create builds the concrete instance from these four
 * values.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AdapterItemClickEvent3 {

    @CheckResult @NonNull
    public static AdapterItemClickEvent3 create(@NonNull AdapterView<?> view,
                                                @NonNull View clickedView, int position, long id) {
        return new AdapterItemLongClickEvent(view, clickedView, position, id);
    }

    /** 事件源 AdapterView.*/
    @NonNull public abstract AdapterView<?> getAdapterView();
    /** 点击的View.*/
    @NonNull public abstract View getView();
    
    public abstract int getPosition();
    
    public abstract long getId();
}
