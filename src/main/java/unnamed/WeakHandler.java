/*
 * Handles messages for a FrameDrawable on the main thread. Every message is dropped once the
 * drawable has been collected. A what of INVALIDATE_WHAT triggers a redraw, and any other what
 * value goes to every IntCallback in the drawable's callbacks, in list order.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 在主线程处理消息的Handler，只弱引用目标绘图对象，不延长其生命周期。
 */
public class WeakHandler extends Handler {
    public static final int INVALIDATE_WHAT = -1;
    private final WeakReference<FrameDrawable> drawableRef;

    public WeakHandler(FrameDrawable drawable) {
        // The main looper is fixed here, so messages are handled on the UI thread whatever thread
        // sends them.
        super(Looper.getMainLooper());
        this.drawableRef = new WeakReference<>(drawable);
    }

    @Override
    public void handleMessage(Message msg) {
        FrameDrawable drawable = drawableRef.get();
        if (drawable == null) {
            return;
        } else if (msg.what == INVALIDATE_WHAT) {
            //如果消息体是-1，刷新当前绘图
            drawable.invalidateSelf();
        } else {
            // The what value itself is the integer passed to each callback; for example, a message
            // with what 3 calls onIntResult(3) on each one.
            for (IntCallback callback : drawable.callbacks) {
                callback.onIntResult(msg.what);
            }
        }
    }
}
