package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/** Base of the engines: keeps the handlers registered per message id and hands each message to them. */
public class BaseManager {

    private final SparseArray<List<Handler>> callbacks = new SparseArray<>();

    public void addCallback(int what, Handler handler) {
        if (handler == null) {
            return;
        }
        synchronized (callbacks) {
            List<Handler> handlers = callbacks.get(what);
            if (handlers == null) {
                handlers = new ArrayList<>();
                callbacks.put(what, handlers);
            }
            if (!handlers.contains(handler)) {
                handlers.add(handler);
            }
        }
    }

    public void removeCallback(int what, Handler handler) {
        synchronized (callbacks) {
            List<Handler> handlers = callbacks.get(what);
            if (handlers != null) {
                handlers.remove(handler);
            }
        }
    }

    public void removeHandler(Handler handler) {
        synchronized (callbacks) {
            for (int i = 0; i < callbacks.size(); i++) {
                callbacks.valueAt(i).remove(handler);
            }
        }
    }

    /** Sends a copy of the message to every handler registered for its id. */
    public void notifyError(Message message) {
        List<Handler> handlers;
        synchronized (callbacks) {
            List<Handler> registered = callbacks.get(message.what);
            if (registered == null || registered.isEmpty()) {
                return;
            }
            handlers = new ArrayList<>(registered);
        }
        for (Handler handler : handlers) {
            Message copy = Message.obtain(message);
            copy.setTarget(handler);
            handler.sendMessage(copy);
        }
    }
}
