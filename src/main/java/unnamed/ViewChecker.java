package unnamed;

import android.view.View;

/**
 * Decides whether the content can still be refreshed or load more.
 */
public interface ViewChecker {
    boolean canRefresh(View content);

    boolean canLoadMore(View content);
}
