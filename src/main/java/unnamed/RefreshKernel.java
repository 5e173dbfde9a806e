/*
 * An interface grouping two view getters, layout attachment and measurement callbacks, refresh and
 * load-more enable flags, a scroll boundary setter and touch handling. Implementations supply all
 * the behaviour.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshKernel {
    // <editor-fold desc="Interface">

    ValueAnimator.AnimatorUpdateListener createAnimatorUpdateListener(int y);

    @NonNull
    View getFooterView();

    @NonNull
    View getView();

    void attachLayout(CoordinatorHost host, View header, View footer);

    void onLayoutMeasured(int width, int height, int scrollBoundary);

    /**
     * 设置滚动边界判断 Scrolling Boundary decider
     */
    void setScrollBoundaryDecider(ViewChecker boundary);

    boolean isRefreshEnabled();

    boolean isLoadMoreEnabled();

    void setEnableLoadMoreWhenContentNotFull(boolean enable);

    void handleTouchEvent(MotionEvent e);

    // </editor-fold>
}
