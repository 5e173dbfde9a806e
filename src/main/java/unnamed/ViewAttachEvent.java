/*
 * Immutable event wrapping one View, whose equality and hash depend only on that view. equals
 * accepts only another ViewAttachEvent and compares the views with equals; hashCode is 1000003 XOR
 * the view's hash.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public final class ViewAttachEvent extends ViewAttachEvent3 {
    private final View view;

    /**
     * A null view throws here, so equals and hashCode can use the view without null checks.
     */
    public ViewAttachEvent(View view) {
        if (view == null) {
            throw new NullPointerException("Null view");
        } else {
            this.view = view;
        }
    }

    @Override
    @NonNull
    public View getView() {
        return this.view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ViewAttachEvent)) {
            return false;
        } else {
            ViewAttachEvent that = (ViewAttachEvent) o;
            return this.view.equals(that.getView());
        }
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.view.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "ViewAttachDetachedEvent{view=" + this.view + "}";
    }
}
