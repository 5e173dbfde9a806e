/*
 * Abstract Dialog base whose subclasses supply three parts: a primary view that may be null, a
 * custom content view that must not be null, and a non-null list of item titles. The constructors
 * add nothing and pass their arguments straight to Dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * 自定义内容View的Dialog
 */
public abstract class BaseContentDialog extends Dialog {

    public BaseContentDialog(@NonNull Context context) {
        super(context);
    }

    public BaseContentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseContentDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 主体view
     *
     * @return 主体view
     */
    @Nullable
    public abstract View getPrimaryView();

    /**
     * 自定义内容View
     *
     * @return 自定义内容view
     */
    @NonNull
    public abstract View getContentView();

    /**
     * 获取名字列表
     *
     * @return 名字列表
     */
    @NonNull
    public abstract List<String> getItemTitles();
}
