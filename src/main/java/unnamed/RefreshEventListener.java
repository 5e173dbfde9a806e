package unnamed;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Every event of a refresh layout: header and footer moves, refresh, load more and state changes.
 */
public interface RefreshEventListener {
    void onHeaderStartAnimator(RefreshHeader header, int headHeight, int maxDragHeight);

    void onFooterStartAnimator(NoMoreDataSetter footer, int footHeight, int maxDragHeight);

    void onHeaderFinish(RefreshHeader header, boolean success);

    void onFooterFinish(NoMoreDataSetter footer, boolean success);

    void onHeaderReleased(RefreshHeader header, int headHeight, int maxDragHeight);

    void onFooterReleased(NoMoreDataSetter footer, int footHeight, int maxDragHeight);

    void onHeaderPulling(RefreshHeader header, boolean changeMarker, float offset, int headerHeight, int extendHeight);

    void onFooterPulling(NoMoreDataSetter footer, boolean changeMarker, float offset, int footerHeight, int extendHeight);

    void onRefresh(@NonNull NotifyEvent refreshLayout);

    void onLoadMore(@NonNull NotifyEvent refreshLayout);

    void onStateChanged(@NonNull NotifyEvent refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
