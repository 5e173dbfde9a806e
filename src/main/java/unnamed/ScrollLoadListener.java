/*
 * Turns list scroll-state changes into ImageLoader calls. An idle state always calls onScrollIdle.
 * Touch scrolling and flinging call onScrolling only when their constructor flag is true. Every
 * scroll event is then passed to an optional wrapped listener, so existing scroll handling keeps
 * working.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

public class ScrollLoadListener implements AbsListView.OnScrollListener {

    private ImageLoader loader;

    private final boolean loadOnTouchScroll;
    private final boolean loadOnFling;

    private final OnScrollListener delegate;

    /**
     * This form wraps no delegate, so events go only to the loader.
     */
    public ScrollLoadListener(ImageLoader loader, boolean loadOnTouchScroll, boolean loadOnFling) {
        this(loader, loadOnTouchScroll, loadOnFling, null);
    }

    public ScrollLoadListener(ImageLoader loader, boolean loadOnTouchScroll,
                              boolean loadOnFling, OnScrollListener dlt) {
        this.loader = loader;
        this.loadOnTouchScroll = loadOnTouchScroll;
        this.loadOnFling = loadOnFling;
        this.delegate = dlt;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (delegate != null) {
            delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // A state value matching none of the three cases reaches only the delegate.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                loader.onScrollIdle();
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (loadOnTouchScroll){
                    loader.onScrolling();
                }
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                if (loadOnFling){
                    loader.onScrolling();
                }
                break;
        }

        // The delegate runs after the loader, so it sees the loader already updated for this
        // state.
        if (delegate != null) {
            delegate.onScrollStateChanged(view, scrollState);
        }
    }
}
