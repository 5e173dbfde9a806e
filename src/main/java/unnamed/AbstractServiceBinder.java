/*
 * Binds the Android service named by serviceClass for subclasses that supply the callback binder
 * and the interface conversion. bindService records the context and any Runnable, binds with
 * BIND_AUTO_CREATE and usually also starts the service. onServiceConnected registers the callback,
 * runs the queued Runnables and publishes a connected event. When the last tracked context
 * unbinds, release unregisters the callback, clears the service and publishes disconnected; a
 * disconnect reported by the system releases as lost instead.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.liulishuo.filedownloader.FileDownloadEventPool;
import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 绑定下载服务基类
 *
 */
public abstract class AbstractServiceBinder<CALLBACK extends Binder, INTERFACE extends IInterface> implements ServiceBinder, ServiceConnection {

    private final Class<?> serviceClass;

    public boolean isForegroundMode = false;

    /**
     * Non-null only between onServiceConnected and release; volatile so that isConnected, which
     * may run on another thread, sees the latest assignment or clearing.
     */
    private volatile INTERFACE service;

    public AbstractServiceBinder(Class<?> serviceClass) {
        this.serviceClass = serviceClass;
        // createCallback runs inside the superclass constructor, before any subclass field
        // initializers, so an override must not rely on subclass instance fields.
        this.callback = createCallback();
    }

    @Override
    public boolean isForeground() {
        return isForegroundMode;
    }

    private final CALLBACK callback;
    public abstract CALLBACK createCallback();
    public abstract void registerCallback(INTERFACE service, CALLBACK callback) throws RemoteException;
    public abstract void unregisterCallback(INTERFACE service, CALLBACK callback) throws RemoteException;
    public abstract INTERFACE asInterface(IBinder binder);

    private final HashMap<String, Object> objectMap = new HashMap<>();

    private final List<Context> boundContexts = new ArrayList<>();

    /**
     * Runnables waiting for the next connection; onServiceConnected runs and clears them all, and
     * a runnable already waiting (by equals) is not queued a second time.
     */
    private final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    @Override
    public void bindService(Context context, Runnable runnable) {
        if (DownloadProcessUtils.isInFileDownloaderProcess(context)) {
            throw new IllegalStateException("Fatal-Exception: You can't bind the FileDownloadService in :filedownloader process.\n " +
                    "It's the invalid operation and is likely to cause unexpected problems.\n " +
                    "Maybe you want to use non-separate process mode for FileDownloader, More detail about non-separate mode, please move to wiki manually: https://github.com/lingochamp/FileDownloader/wiki/filedownloader.properties");
        }

        if (DownloadLogger.enabled) {
            DownloadLogger.log(this, "bindStartByContext %s", context.getClass().getSimpleName());
        }

        final Intent service = new Intent(context, serviceClass);

        if (runnable != null && !pendingTasks.contains(runnable)) {
            pendingTasks.add(runnable);
        }

        if (!boundContexts.contains(context)) {
            boundContexts.add(context);
        }

        isForegroundMode = DownloadProcessUtils.isAppForeground(context);
        service.putExtra("is_foreground", isForegroundMode);

        context.bindService(service, this, Context.BIND_AUTO_CREATE);

        if (isForegroundMode) {
            if (DownloadLogger.enabled) {
                DownloadLogger.log(this, "start foreground service");
            }
            // startForegroundService exists only from API 26, so in foreground mode on older
            // releases the service is only bound, not started.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(service);
            }
        } else {
            context.startService(service);
        }
    }

    @Override
    public void unbindByContext(Context context) {
        if (!boundContexts.contains(context)) {
            return;
        }

        if (DownloadLogger.enabled) {
            DownloadLogger.log(this, "unbindByContext %s", context);
        }
        boundContexts.remove(context);

        if (boundContexts.isEmpty()) {
            release(false);
        }

        final Intent service = new Intent(context, serviceClass);

        // Unbinding and stopping happen for every tracked context that leaves, not only for the
        // last one.
        context.unbindService(this);
        context.stopService(service);
    }

    @Override
    public void bindNoCallback(Context context) {
        bindService(context, null);
    }

    public CALLBACK getCallback() {
        return callback;
    }

    public Object removeObject(String key) {
        return objectMap.remove(key);
    }

    /**
     * Returns the key under which the object was stored; a null object stores nothing and returns
     * null, and two objects with equal toString share one slot, the later one replacing the
     * earlier.
     */
    public String putObject(Object object) {
        if (object == null) {
            return null;
        }
        String key = object.toString();
        objectMap.put(key, object);
        return key;
    }

    @Override
    public boolean isConnected() {
        return getService() != null;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The service field is set before the callback is registered and the tasks run, so queued
        // runnables already see isConnected as true.
        service = asInterface(iBinder);

        if (DownloadLogger.enabled) {
            DownloadLogger.log(this, "onServiceConnected %s %s", componentName, service);
        }

        try {
            registerCallback(service, callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // The queue is copied and cleared before running, so a task that calls bindService again
        // adds to a fresh queue instead of altering the list being iterated.
        final List<Runnable> needRunList = (List<Runnable>) pendingTasks.clone();
        pendingTasks.clear();

        for (Runnable runnable : needRunList) {
            runnable.run();
        }

        FileDownloadEventPool.getImpl()
                .asyncPublishInNewThread(new DownloadServiceConnectChangedEvent(
                        DownloadServiceConnectChangedEvent.ConnectStatus.connected,
                        serviceClass));
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        if (DownloadLogger.enabled) {
            DownloadLogger.log(this, "onServiceDisconnected %s %s", componentName, service);
        }

        // The system dropped the connection, so it is released as lost: the callback is not
        // unregistered and a lost event is published instead of disconnected.
        release(true);
    }

    public INTERFACE getService() {
        return service;
    }

    private void release(boolean isLost) {
        if (!isLost && service != null) {
            try {
                unregisterCallback(service, callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        if (DownloadLogger.enabled) {
            DownloadLogger.log(this, "release connect resources %s", service);
        }

        // Clearing happens even if unregistering failed, so isConnected reports false from here
        // on.
        service = null;
        FileDownloadEventPool.getImpl()
                .asyncPublishInNewThread(new DownloadServiceConnectChangedEvent(
                        isLost ?
                                DownloadServiceConnectChangedEvent.ConnectStatus.lost :
                                DownloadServiceConnectChangedEvent.ConnectStatus.disconnected,
                        serviceClass));
    }
}
