/*
 * Keeps one floating magnet view for the whole app and moves it between activity content layouts.
 * Setters store the layout resource, icon and layout params used when show() builds the view, and
 * pass changes on to an existing view. A weak reference to the target FrameLayout is kept, so
 * attach can be called before or after show(): whichever runs second puts the view into the
 * layout. remove() posts its work to the main thread and clears the view there.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.imuxuan.floatingview.EnFloatingView;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.R;

import java.lang.ref.WeakReference;

/**
 * 悬浮窗控制器
 */
public class FloatingViewManager implements FloatingController {

    /**
     * Volatile so the double-checked creation in getInstance gives other threads a fully built
     * instance.
     */
    private static volatile FloatingViewManager instance;
    private int layoutResId;
    private ViewGroup.LayoutParams layoutParams;
    private int iconResId;
    /**
     * Null until show() creates it or setFloatingView supplies one; remove() sets it back to null.
     */
    private FloatingMagnetView floatingView;
    /**
     * 悬浮控件添加到哪个Layout中
     */
    private WeakReference<FrameLayout> parentLayout;

    private FloatingViewManager() {
        // Defaults read by createFloatingView; changing them later only affects a view created
        // afterwards, except where a setter also updates the current view.
        layoutResId = R.layout.en_floating_view;
        iconResId = R.drawable.imuxuan;
        layoutParams = createDefaultLayoutParams();
    }

    /**
     * 返回当前的 FloatingMagnetView
     *
     * @return 当前的 FloatingMagnetView
     */
    @Override
    public FloatingMagnetView getView() {
        return floatingView;
    }

    /**
     * 将指定的 FloatingMagnetView 添加到父布局视图中
     *
     * @param view 需要添加的 FloatingMagnetView
     */
    private void addViewToParent(View view) {
        FrameLayout frameLayout = getParentLayout();
        // Without a parent the new view is kept but not shown until attachToLayout adds it.
        if (frameLayout == null) {
            return;
        }
        frameLayout.addView(view);
    }

    /**
     * 获取 FloatingViewManager 的唯一实例对象。
     * 该类使用单例模式，确保全局只有一个实例。
     *
     * @return FloatingViewManager 的唯一实例对象
     */
    public static FloatingViewManager getInstance() {
        if (instance == null) {
            synchronized (FloatingViewManager.class) {
                if (instance == null) {
                    instance = new FloatingViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取父布局。
     * 如果父布局未设置或已被回收，返回 null
     *
     * @return 父布局
     */
    private FrameLayout getParentLayout() {
        return parentLayout == null ? null : parentLayout.get();
    }

    /**
     * 获取 Activity 的 Content 视图，用于添加子 View
     *
     * @param activity 活动
     * @return 如果获取失败，返回 null
     */
    private FrameLayout findContentLayout(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            // A content view that is not a FrameLayout makes the cast throw; it is caught and null
            // returned, which attachToLayout treats as having no layout.
            return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public FloatingViewManager attachToActivity(Activity activity) {
        FrameLayout content = findContentLayout(activity);
        attachToLayout(content);
        return this;
    }

    @Override
    public FloatingViewManager attachToLayout(FrameLayout layout) {
        // With no layout or no view yet, only the target is recorded, possibly as null, so a later
        // show() adds the view there.
        if (layout == null || floatingView == null) {
            parentLayout = new WeakReference<>(layout);
            return this;
        }

        if (floatingView.getParent() == layout) {
            return this;
        }

        // Removes the view only from the layout it was last attached to; a view inside some other
        // parent stays there and, since its parent is not null, is not added below.
        if (getParentLayout() != null && floatingView.getParent() == getParentLayout()) {
            getParentLayout().removeView(floatingView);
        }
        parentLayout = new WeakReference<>(layout);

        if (floatingView.getParent() == null) {
            layout.addView(floatingView);
        }

        return this;
    }

    @Override
    public FloatingViewManager detachFromActivity(Activity activity) {
        FrameLayout content = findContentLayout(activity);
        detachFromLayout(content);
        return this;
    }

    @Override
    public FloatingViewManager detachFromLayout(FrameLayout layout) {
        // Removal needs the view attached to a window; the stored parent is cleared only when it
        // is this same layout, so detaching from another activity keeps the current target.
        if (floatingView != null && layout != null && ViewCompat.isAttachedToWindow(floatingView)) {
            layout.removeView(floatingView);
        }

        if (getParentLayout() == layout) {
            parentLayout = null;
        }
        return this;
    }

    @Override
    public FloatingViewManager setFloatingView(FloatingMagnetView floatingView) {
        this.floatingView = floatingView;
        return this;
    }

    @Override
    public FloatingViewManager setLayoutResId(int layoutResId) {
        // Only affects a view created after this call.
        this.layoutResId = layoutResId;
        return this;
    }

    @Override
    public FloatingViewManager setLayoutParams(ViewGroup.LayoutParams params) {
        this.layoutParams = params;
        if (floatingView != null) {
            floatingView.setLayoutParams(params);
        }
        return this;
    }

    @Override
    public FloatingViewManager setMagnetViewListener(FloatingDragListener magnetViewListener) {
        // The listener is not stored, so calling this before show() leaves the view created later
        // without it.
        if (floatingView != null) {
            floatingView.setMagnetViewListener(magnetViewListener);
        }
        return this;
    }

    @Override
    public FloatingViewManager setIconResId(int iconResId) {
        this.iconResId = iconResId;
        // The id is kept for views created later and applied now only to an EnFloatingView, which
        // is the kind show() builds.
        if (floatingView != null && floatingView instanceof EnFloatingView) {
            ((EnFloatingView) floatingView).setIconImage(iconResId);
        }
        return this;
    }

    /**
     * 获取浮动 View 默认的位置
     *
     * @return 浮动 View 默认的位置
     */
    private FrameLayout.LayoutParams createDefaultLayoutParams() {
        // 重设初始位置
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Default spot is the bottom-start corner, 13 pixels in from the left and 500 pixels above
        // the bottom, since setMargins takes pixels.
        params.gravity = Gravity.BOTTOM | Gravity.START;
        params.setMargins(13, params.topMargin, params.rightMargin, 500);
        return params;
    }

    public ImageView getIconImageView() {
        if (floatingView != null && floatingView instanceof EnFloatingView) {
            return ((EnFloatingView) floatingView).getIconIv();
        }
        return null;
    }

    @Override
    public FloatingViewManager remove() {
        // The work runs later on the main thread, so the view field is still set when this
        // returns; a show() made before the task runs finds that view and creates nothing.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                    if (floatingView == null) {
                        return;
                    }
                    // Removes through the stored parent only; if that layout has been collected,
                    // the view is dropped without being removed from it.
                    if (ViewCompat.isAttachedToWindow(floatingView) && getParentLayout() != null) {
                        getParentLayout().removeView(floatingView);
                    }
                    floatingView = null;
            }
        });
        return this;
    }

    @Override
    public FloatingViewManager show() {
        createFloatingView();
        return this;
    }

    /**
     * 创建悬浮球
     */
    private void createFloatingView() {
        // Locking on this lets concurrent show() calls create at most one view.
        synchronized (this) {
            if (floatingView != null) {
                return;
            }
            // Built from AppContextHolder's context with the current layout resource, then given
            // the current params and icon before being added.
            EnFloatingView floatingMagnetView = new EnFloatingView(
                    AppContextHolder.getContext(),
                    layoutResId
            );
            floatingMagnetView.setLayoutParams(layoutParams);
            floatingMagnetView.setIconImage(iconResId);
            floatingView = floatingMagnetView;
            addViewToParent(floatingView);
        }
    }

}
