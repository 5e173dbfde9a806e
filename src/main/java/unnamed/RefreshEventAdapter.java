/*
 * Implements every RefreshEventListener callback with an empty body. A subclass overrides only the
 * header, footer, refresh, load-more or state events it needs, and the events it leaves alone do
 * nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public class RefreshEventAdapter implements RefreshEventListener {

    /**
     * Header and footer callbacks come in matching pairs. The footer versions receive a
     * NoMoreDataSetter instead of a RefreshHeader.
     */
    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterStartAnimator(NoMoreDataSetter footer, int footHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterFinish(NoMoreDataSetter footer, boolean success) {

    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int headHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterReleased(NoMoreDataSetter footer, int footHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderPulling(RefreshHeader header, boolean changeMarker, float offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onFooterPulling(NoMoreDataSetter footer, boolean changeMarker, float offset, int footerHeight, int extendHeight) {

    }

    /**
     * Refresh and load-more also do nothing by default, so a subclass that doesn't override them
     * ignores those events.
     */
    @Override
    public void onRefresh(@NonNull NotifyEvent refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull NotifyEvent refreshLayout) {

    }

    /**
     * Both the old and new states are passed, so an override can react to one specific transition
     * rather than only to the new state.
     */
    @Override
    public void onStateChanged(@NonNull NotifyEvent refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
