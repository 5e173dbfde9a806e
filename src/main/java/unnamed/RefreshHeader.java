package unnamed;

import android.view.View;

/**
 * The header of a refresh layout.
 */
public interface RefreshHeader {
    View getView();

    void onStartAnimator(NotifyEvent layout, int height, int maxDragHeight);

    int onFinish(NotifyEvent layout, boolean success);
}
