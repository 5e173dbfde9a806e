/*
 * Static helpers that show, hide or query the soft keyboard through the InputMethodManager
 * obtained from a context's system service lookup. hideSoftInput takes its window token from the
 * activity's decor view, so it needs no focused view. The other helpers use the token of the view
 * passed in. hideIfActive combines the query and forceHide, hiding only when the input method
 * reports itself active.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    /**
     * 隐藏软键盘
     * <p>
     *
     * @param activity The activity.
     */
    public static void hideSoftInput(Activity activity) {
        // A null activity is ignored silently instead of throwing.
        if (null == activity) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(StringDecoder.decode(""));
        if (imm != null) {
            // A flags value of 0 requests an unconditional hide.
            imm.hideSoftInputFromWindow(
                    activity.getWindow().getDecorView().getWindowToken(), 0
            );
        }
    }
    /**
     * 强制隐藏软键盘
     * <p>
     * @param context 上下文
     * @param edittext 获取焦点的view
     */
    public static void forceHide(Context context, View edittext) {
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(StringDecoder.decode(""));
        imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
    }
    /**
     * 如果软键盘打开则隐藏软键盘
     * <p>
     * @param context 上下文
     * @param edittext 获取焦点的view
     */
    public static void hideIfActive(Context context, View edittext) {
        boolean active = isSoftInputActive(context);
        if (active) {
            forceHide(context, edittext);
        }
    }
    /**
     * 返回键盘当前状态是否打开
     * <p>
     * @param context 上下文
     */
    public static boolean isSoftInputActive(Context context){
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(StringDecoder.decode(""));
        // A missing manager is treated as inactive, so hideIfActive then does nothing.
        return imm != null && imm.isActive();
    }
    /**
     * 显示软键盘
     * <p>
     * @param context 上下文
     * @param edittext 获取焦点的view
     */
    public static void showSoftInput(Context context, View edittext) {
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(StringDecoder.decode(""));
        // A flags value of 0 requests the keyboard with no extra conditions; the view should
        // normally hold focus for the request to take effect.
        imm.showSoftInput(edittext, 0);
    }

}
