package unnamed;

import android.view.ViewGroup;

/**
 * The refresh layout as its parts see it.
 */
public interface NotifyEvent {
    ViewGroup getLayout();

    NotifyEvent setEnableNestedScroll(boolean enabled);

    NotifyEvent finishRefresh(boolean success);

    NotifyEvent finishLoadMore(boolean success);
}
