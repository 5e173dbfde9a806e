package unnamed;

import android.content.Context;

/** The link to the download service: bind, unbind and its state. */
public interface ServiceBinder {
    boolean isForeground();

    void bindService(Context context, Runnable runnable);

    void unbindByContext(Context context);

    void bindNoCallback(Context context);

    boolean isConnected();
}
