/*
 * Carries one scroll change of a view: the view and its scroll offsets before and after. create
 * builds it as a ViewScrollEvent from those five values.
 */
package unnamed;

import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * View界面的改变事件
 */
@AutoValue
public abstract class ViewBoundsEvent {
    @CheckResult
    @NonNull
    public static ViewBoundsEvent create(@NonNull View view, int oldScrollX, int oldScrollY, int scrollX, int scrollY) {
        // Arguments pass through in order, previous offsets before current ones.
        return new ViewScrollEvent(view, oldScrollX, oldScrollY, scrollX, scrollY);
    }

    /**
     * view 对象
     */
    @NonNull
    public abstract View getView();

    /**
     * 上次view滑动的X位置
     */
    public abstract int getOldScrollX();

    /**
     * 上次view滑动的Y位置
     */
    public abstract int getOldScrollY();


    /**
     * 当前view滑动的X位置
     */
    public abstract int getScrollX();

    /**
     * 当前view滑动的Y位置
     */
    public abstract int getScrollY();

}
