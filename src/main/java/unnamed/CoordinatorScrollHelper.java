/*
 * Turns off nested scrolling on a host's coordinator view and reports the AppBarLayout collapse
 * state through a callback. applyAppBarOffsetListener is the entry point. It acts only when the
 * given view is a CoordinatorLayout. It then scans that view's direct children for AppBarLayouts
 * and registers an offset listener on each one, so the callback fires on every offset change.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * CoordinatorScrollHelper - 协调者滚动助手
 */
public class CoordinatorScrollHelper {

    /**
     * 关闭嵌套滚动，并给CoordinatorLayout中的AppBarLayout设置偏移监听
     */
    public static void applyAppBarOffsetListener(
            View coordinatorView,
            CoordinatorHost host,
            OffsetCallback callback
    ) {
        // Any Throwable, whether from the host call, the cast or listener registration, is
        // swallowed, so the caller never sees an error.
        try {
            if (coordinatorView instanceof CoordinatorLayout) {
                host.getCoordinatorView().setEnableNestedScroll(false);
                attachOffsetListeners((ViewGroup) coordinatorView, callback);
            }
        } catch (Throwable ignored) {}
    }

    private static void attachOffsetListeners(ViewGroup viewGroup, OffsetCallback callback) {
        // Only direct children are scanned, from the last index down, so an AppBarLayout nested
        // deeper gets no listener.
        for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener(
                        new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                        // The first flag means fully expanded (offset 0). The second means fully
                        // collapsed: for example, offset -300 with a scroll range of 300 gives 0
                        // <= 0, which is true.
                        callback.onStateChanged(verticalOffset>=0, verticalOffset + appBarLayout.getTotalScrollRange() <= 0);
                    }
                });
            }
        }
    }
}
