/*
 * Waits for a change on one content URI, answers the callback once with the stored params and the
 * response UriResponseHelper builds for that URI, then unregisters itself. All instances share one
 * static HandlerThread, which is created under handlerLock and recreated if it has died. Change
 * notifications therefore arrive on that background thread rather than on the registering thread.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.nearme.instant.router.callback.Callback;

import java.util.Map;

public final class InstantCallbackObserver extends ContentObserver {
    /**
     * Shared by every instance; read and replaced only inside obtainHandler while holding
     * handlerLock.
     */
    private static HandlerThread callbackThread;
    private static Handler callbackHandler;
    private static final Object handlerLock = new Object();
    private Context context;
    private Uri uri;
    private Map<String, Object> params;
    private Callback callback;

    public InstantCallbackObserver(Context context, Map<String, Object> params, Callback callback, Uri uri) {
        super(obtainHandler());
        this.context = context;
        this.params = params;
        this.callback = callback;
        this.uri = uri;
    }

    private static Handler obtainHandler() {
        synchronized (handlerLock) {
            if (callbackThread == null || !callbackThread.isAlive()) {
                callbackThread = new HandlerThread("instant_callback");
                callbackThread.start();
                // getLooper blocks until the started thread has prepared its looper, and returns
                // null if the thread is not alive.
                Looper looper = callbackThread.getLooper();
                if (looper != null) {
                    callbackHandler = new Handler(looper);
                } else {
                    // No looper available: fall back to the current thread's looper
                    callbackHandler = new Handler();
                }
            }
            return callbackHandler;
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        // A notification without a URI is routed to the URI overload using the stored uri. With no
        // stored uri nothing can match, so the observer just unregisters.
        if (this.uri != null) {
            this.onChange(selfChange, this.uri);
            return;
        }

        if (this.context != null) {
            this.context.getContentResolver().unregisterContentObserver(this);
        }
    }

    @Override
    public final void onChange(boolean selfChange, Uri changedUri) {
        if (this.uri != null) {
            // Changes on other URIs are ignored and leave the observer registered. A match is
            // handled once, since the observer unregisters right after the callback. Without a
            // context nothing is done and the observer stays registered.
            if (this.uri.equals(changedUri)) {
                if (this.context != null) {
                    if (this.callback != null) {
                        this.callback.onResponse(this.params, UriResponseHelper.getResponse(this.context, changedUri));
                    }

                    this.context.getContentResolver().unregisterContentObserver(this);
                }
            }
        }
    }
}
