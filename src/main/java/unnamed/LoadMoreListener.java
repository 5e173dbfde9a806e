package unnamed;

import android.view.View;

/**
 * The footer of a refresh layout, which loads more.
 */
public interface LoadMoreListener {
    View getView();

    void onStartAnimator(NotifyEvent layout, int height, int maxDragHeight);

    int onFinish(NotifyEvent layout, boolean success);
}
