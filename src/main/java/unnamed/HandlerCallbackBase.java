/*
 * Base for classes that process messages through a Handler they own. Two private negative what
 * codes are routed to overridable hooks, and every other code goes to the abstract onOtherMessage.
 * The handler is built in an instance initializer with this object as its callback, so it exists
 * before any subclass constructor body runs. The send helpers pack two ints and an object into a
 * new Message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public abstract class HandlerCallbackBase implements Handler.Callback {

    private static final int PRIMARY_WHAT = -1;
    private static final int SECONDARY_WHAT = -2;

    public final Handler handler;

    {
        handler = LooperThread.createNamedHandler("s", this);
    }

    public void sendPrimary() {
        sendPrimaryMessage(0, 0, null);
    }

    public void sendSecondary() {
        sendSecondaryMessage(0, 0, null);
    }

    public void sendPrimaryMessage(int arg1, int arg2, Object obj) {
        Message msg = new Message();
        msg.what = PRIMARY_WHAT;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    public void sendSecondaryMessage(int arg1, int arg2, Object obj) {
        Message msg = new Message();
        msg.what = SECONDARY_WHAT;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = obj;
        handler.sendMessage(msg);
    }


    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case PRIMARY_WHAT:
                onPrimaryMessage(msg);
                break;
            case SECONDARY_WHAT:
                onSecondaryMessage(msg);
                break;
            default:
                onOtherMessage(msg);
                break;
        }

        // Returning false means the Handler's own handleMessage also runs after this callback.
        return false;
    }


    public void onPrimaryMessage(Message msg) {

    }

    public void onSecondaryMessage(Message msg) {

    }

    public abstract void onOtherMessage(Message msg);

}
