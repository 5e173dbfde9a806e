/*
 * Immutable value object for one AbsListView scroll callback: the view, the scroll state and the
 * first-visible, visible and total item counts. equals and hashCode both cover all five fields, so
 * two events from the same view with the same state are equal and hash alike.
 */
package unnamed;

import android.widget.AbsListView;

import androidx.annotation.NonNull;

public final class ListViewScrollEvent extends AbsListViewScrollEvent {
    private final AbsListView view;
    private final int scrollState;
    private final int firstVisibleItem;
    private final int visibleItemCount;
    private final int totalItemCount;

    /**
     * Only the view is checked for null; the counts are stored as passed, with no range checks.
     */
    public ListViewScrollEvent(AbsListView view, int scrollState, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view == null) {
            throw new NullPointerException("Null view");
        } else {
            this.view = view;
            this.scrollState = scrollState;
            this.firstVisibleItem = firstVisibleItem;
            this.visibleItemCount = visibleItemCount;
            this.totalItemCount = totalItemCount;
        }
    }

    @Override
    public int firstVisibleItem() {
        return this.firstVisibleItem;
    }

    @Override
    public int scrollState() {
        return this.scrollState;
    }

    @Override
    public int totalItemCount() {
        return this.totalItemCount;
    }

    @Override
    public int visibleItemCount() {
        return this.visibleItemCount;
    }

    @Override
    @NonNull
    public AbsListView view() {
        return this.view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AbsListViewScrollEvent)) {
            return false;
        } else {
            AbsListViewScrollEvent that = (AbsListViewScrollEvent) o;
            return this.view.equals(that.view()) && this.scrollState == that.scrollState() && this.firstVisibleItem == that.firstVisibleItem() && this.visibleItemCount == that.visibleItemCount() && this.totalItemCount == that.totalItemCount();
        }
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next field, so field order changes the
        // result. Overflow wraps, as int arithmetic does in Java.
        int h = 1;
        h *= 1000003;
        h ^= this.view.hashCode();
        h *= 1000003;
        h ^= this.scrollState;
        h *= 1000003;
        h ^= this.firstVisibleItem;
        h *= 1000003;
        h ^= this.visibleItemCount;
        h *= 1000003;
        h ^= this.totalItemCount;
        return h;
    }

    @Override
    public String toString() {
        return "AbsListViewScrollEvent{view=" + this.view + ", scrollState=" + this.scrollState + ", firstVisibleItem=" + this.firstVisibleItem + ", visibleItemCount=" + this.visibleItemCount + ", totalItemCount=" + this.totalItemCount + "}";
    }
}
