package unnamed;

import android.util.SparseArray;
import android.view.View;

/**
 * Records the state of one layout pass: the views taken from the recycler and the positions laid out.
 */
public class LayoutRecorder {
    public final SparseArray<View> viewCache = new SparseArray<>();
    private int lastPosition = -1;
    private int recordedCount;

    public void recordPosition(int position) {
        lastPosition = position;
        recordedCount++;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public int getRecordedCount() {
        return recordedCount;
    }

    public void cacheView(int position, View view) {
        viewCache.put(position, view);
    }

    public View getCachedView(int position) {
        return viewCache.get(position);
    }

    /**
     * A view for the layout pass and whether it came from the cache of this pass.
     */
    public static class ViewEntry {
        public final View view;
        public final boolean wasCached;

        public ViewEntry(View view, boolean wasCached) {
            this.view = view;
            this.wasCached = wasCached;
        }
    }
}
