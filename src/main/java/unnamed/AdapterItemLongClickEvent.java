/*
 * Immutable value object describing a long click on one item of an AdapterView: the adapter view,
 * the clicked child view, its position and its row id. The constructor rejects null views, so the
 * getters, equals, hashCode and toString never need null checks. Equality is defined against the
 * AdapterItemClickEvent3 supertype through its getters.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

public final class AdapterItemLongClickEvent extends AdapterItemClickEvent3 {
    private final AdapterView<?> adapterView;
    private final View clickedView;
    private final int position;
    private final long id;

    public AdapterItemLongClickEvent(AdapterView<?> adapterView, View clickedView, int position, long id) {
        // Both view arguments must be non-null; each is checked before assignment, so a failure
        // leaves no half-built object.
        if (adapterView == null) {
            throw new NullPointerException("Null view");
        } else {
            this.adapterView = adapterView;
            if (clickedView == null) {
                throw new NullPointerException("Null clickedView");
            } else {
                this.clickedView = clickedView;
                this.position = position;
                this.id = id;
            }
        }
    }

    @Override
    @NonNull
    public View getView() {
        return this.clickedView;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    @NonNull
    public AdapterView<?> getAdapterView() {
        return this.adapterView;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AdapterItemClickEvent3)) {
            return false;
        } else {
            AdapterItemClickEvent3 that = (AdapterItemClickEvent3) o;
            return this.adapterView.equals(that.getAdapterView())
                    && this.clickedView.equals(that.getView())
                    && this.position == that.getPosition() && this.id == that.getId();
        }
    }

    @Override
    public int hashCode() {
        // Multiply-then-xor hash over the four fields with the prime 1000003, so changing any one
        // field changes the result.
        int h = 1;
        h *= 1000003;
        h ^= this.adapterView.hashCode();
        h *= 1000003;
        h ^= this.clickedView.hashCode();
        h *= 1000003;
        h ^= this.position;
        h *= 1000003;
        // Folds the 64-bit id into 32 bits by xoring its high and low halves, e.g. id
        // 0x1_0000_0002 gives 2 ^ 1 = 3.
        h ^= (int) (this.id ^ this.id >>> 32);
        return h;
    }

    @Override
    public String toString() {
        // The "view" entry prints the adapter view, while "clickedView" prints the child that was
        // clicked.
        return "AdapterViewItemLongClickEvent{view=" + this.adapterView
                + ", clickedView=" + this.clickedView + ", "
                + "position=" + this.position + ", id=" + this.id + "}";
    }
}
