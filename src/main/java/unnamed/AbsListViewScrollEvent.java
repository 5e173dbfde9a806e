/*
 * Value type for one AbsListView scroll callback, holding the view, the first visible item index,
 * the visible item count, the total item count and the scroll state. create is its only factory
 * and builds a ListViewScrollEvent from the arguments in that order.
 */
package unnamed;

import android.widget.AbsListView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * A scroll event on a {@link AbsListView}.
 */
@AutoValue
public abstract class AbsListViewScrollEvent {
  @CheckResult @NonNull
  public static AbsListViewScrollEvent create(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount, int scrollState) {
    return new ListViewScrollEvent(view, firstVisibleItem, visibleItemCount, totalItemCount,
        scrollState);
  }

  public abstract int firstVisibleItem();

  public abstract int visibleItemCount();

  public abstract int totalItemCount();

  public abstract int scrollState();

  @NonNull public abstract AbsListView view();
}
