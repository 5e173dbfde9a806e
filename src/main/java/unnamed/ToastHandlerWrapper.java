package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * SafeToast 放进 Toast 内部的 Handler：交给原 Handler 处理，吞掉其抛出的异常
 */
public class ToastHandlerWrapper extends Handler {

    private final Handler base;

    public ToastHandlerWrapper(Handler base) {
        super(base.getLooper());
        this.base = base;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            base.handleMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
