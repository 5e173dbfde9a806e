/*
 * Reads device identifiers (OAID, VAID, AAID, UDID) from a system content provider, and only when
 * a system property reads "1". Reads are blocking: queryId posts a message to a background
 * HandlerThread, which asks w84 for the value, stores it in pendingResult and notifies the shared
 * lock. The caller waits up to 2000 ms, then moves pendingResult into that type's static field.
 * getInstance must run first, because it sets the context, the worker thread, the helper and the
 * support flag. Once a read is made, a y84 content observer is registered on the matching provider
 * URI: OAID after any query, VAID and AAID only after a value was obtained.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

public class VivoIdClient {
    private static final String TAG = "VMS_IDLG_SDK_Client";
    private static final String PROVIDER_URI = "content://com.vivo.vms.IdProvider/IdentifierId";
    private static final String PROP_SUPPORTED = "persist.sys.identifierid.supported";
    private static final String KEY_APP_ID = "appid";
    private static final String OAID_NAME = "OAID";
    private static final String KEY_TYPE = "type";
    private static final String VAID_NAME = "VAID";
    private static final String AAID_NAME = "AAID";
    private static final int TYPE_OAID = 0;
    private static final int TYPE_VAID = 1;
    private static final int TYPE_AAID = 2;
    private static final int TYPE_UDID = 4;
    private static final int MSG_QUERY = 11;
    private static final int TIMEOUT_MS = 2000;
    /**
     * Created once in getInstance; it is only called on the worker thread, from handleMessage.
     */
    private static volatile w84 idHelper;

    private static HandlerThread workThread;
    private static Handler workHandler;
    private static y84 oaidObserver;
    private static y84 vaidObserver;
    private static y84 aaidObserver;
    private static String oaid;
    private static String vaid;
    private static String aaid;
    private static String udid;
    private static Context appContext;
    private static volatile VivoIdClient instance = null;
    /**
     * Hand-off slot between the worker thread and the waiting caller; queryId clears it after
     * copying a value out.
     */
    private static String pendingResult;
    private static boolean supported;

    /**
     * The same monitor is used for wait in queryId and for notify in the worker, which is what
     * pairs a reply with its waiting caller.
     */
    private static Object lock = new Object();

    private VivoIdClient() {
    }

    /**
     * Returns its argument unchanged so the worker can store and pass the result in one
     * expression.
     */
    public static String setPendingResult(String result) {
        pendingResult = result;
        return result;
    }

    /**
     * Two separate lazy steps: the first creates the singleton, and the second starts the worker
     * thread, builds the helper and reads the support flag. The application context is stored so
     * the static field does not hold an Activity.
     */
    public static VivoIdClient getInstance(Context context) {
        if (instance == null) {
            synchronized (VivoIdClient.class) {
                appContext = context.getApplicationContext();
                instance = new VivoIdClient();
            }
        }
        if (idHelper == null) {
            synchronized (VivoIdClient.class) {
                appContext = context.getApplicationContext();
                initWorkThread();
                idHelper = new w84(appContext);
                checkSupported();
            }
        }
        return instance;
    }

    public static void checkSupported() {
        // Any value other than "1", including the fallback on failure, leaves supported false.
        supported = "1".equals(VivoIdClient.getSystemProperty(PROP_SUPPORTED, "0"));
    }

    private static void initWorkThread() {
        workThread = new HandlerThread("SqlWorkThread");
        workThread.start();
        workHandler = new Handler(workThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_QUERY) {
                    int type = msg.getData().getInt(KEY_TYPE);
                    final String appId = msg.getData().getString(KEY_APP_ID);
                    // Runs on the worker thread. notify must be called while holding the lock, and
                    // it wakes the caller blocked in queryId.
                    setPendingResult(getIdHelper().OooO00o(type, appId));
                    synchronized (getLock()) {
                        getLock().notify();
                    }
                } else {
                    android.util.Log.e(TAG, "message type valid");
                }
            }

        };
    }

    public static Object getLock() {
        return lock;
    }

    public boolean isSupported() {
        return supported;
    }

    public String getOaid() {
        if (!isSupported()) {
            return null;
        }
        // Only a non-null value is cached; a null result means each later call queries again.
        if (oaid != null) {
            return oaid;
        }
        queryId(TYPE_OAID, null);
        if (oaidObserver == null) {
            registerObserver(appContext, TYPE_OAID, null);
        }
        return oaid;
    }

    public String getVaid(final String pkgName) {
        if (!isSupported()) {
            return null;
        }
        if (vaid != null) {
            return vaid;
        }
        // The observer is registered only when the query produced a value, so a failed read
        // registers nothing.
        queryId(TYPE_VAID, pkgName);
        if (vaidObserver == null) {
            if (vaid != null) {
                registerObserver(appContext, TYPE_VAID, pkgName);
            }
        }
        return vaid;
    }

    public String getAaid(final String pkgName) {
        if (!isSupported()) {
            return null;
        }
        if (aaid != null) {
            return aaid;
        }
        queryId(TYPE_AAID, pkgName);
        if (aaidObserver == null) {
            if (aaid != null) {
                registerObserver(appContext, TYPE_AAID, pkgName);
            }
        }
        return aaid;
    }

    /**
     * The UDID is not served from the cache; each call runs a fresh query.
     */
    public String getUdid() {
        if (!isSupported()) {
            return null;
        }
        queryId(TYPE_UDID, null);
        return udid;
    }

    private void sendQueryMessage(final int type, final String packageName) {
        Message message = workHandler.obtainMessage();
        message.what = MSG_QUERY;
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        // Only VAID and AAID carry the package name, under "appid"; OAID and UDID send just the
        // type.
        switch (type) {
            case TYPE_OAID:
                break;
            case TYPE_VAID:
            case TYPE_AAID:
                bundle.putString(KEY_APP_ID, packageName);
                break;
            default:
                break;
        }

        message.setData(bundle);
        workHandler.sendMessage(message);
    }

    /**
     * The message is sent while holding the lock, and the worker cannot notify until wait releases
     * the monitor, so the reply cannot arrive before the wait begins. An elapsed time under 2000
     * ms is taken as a reply: a reply after 300 ms is stored, while one after 2000 ms is not.
     */
    public void queryId(final int type, final String packageName) {
        synchronized (lock) {
            sendQueryMessage(type, packageName);
            long startTime = SystemClock.uptimeMillis();
            try {
                lock.wait(TIMEOUT_MS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            long useTime = SystemClock.uptimeMillis() - startTime;
            if (useTime < TIMEOUT_MS) {
                switch (type) {
                    case TYPE_OAID:
                        // Assigned even when null, so a failed OAID read leaves oaid null and is
                        // retried on the next getOaid.
                        oaid = pendingResult;
                        pendingResult = null;
                        break;
                    case TYPE_VAID:
                        if (pendingResult != null) {
                            vaid = pendingResult;
                            pendingResult = null;
                        } else {
                            android.util.Log.e(TAG, "get vaid failed");
                        }

                        break;
                    case TYPE_AAID:
                        if (pendingResult != null) {
                            aaid = pendingResult;
                            pendingResult = null;
                        } else {
                            android.util.Log.e(TAG, "get aaid failed");
                        }

                    case TYPE_UDID:
                        udid = pendingResult;
                        pendingResult = null;
                        break;
                }

            } else {
                android.util.Log.d(TAG, "query timeout");
            }
        }
    }

    /**
     * The OAID observer watches ".../OAID" and its descendant URIs (true). The VAID and AAID
     * observers watch the exact URI with "_" plus the package name appended (false). Each observer
     * is built from the singleton, the type and the package.
     */
    private static void registerObserver(Context context, int type, final String packageName) {
        switch (type) {
            case TYPE_OAID:
                oaidObserver = new y84(instance, TYPE_OAID, null);
                context.getContentResolver().registerContentObserver(Uri.parse(PROVIDER_URI + "/" + OAID_NAME), true, oaidObserver);
                break;
            case TYPE_VAID:
                vaidObserver = new y84(instance, TYPE_VAID, packageName);
                context.getContentResolver().registerContentObserver(Uri.parse(PROVIDER_URI + "/" + VAID_NAME + "_" + packageName), false, vaidObserver);
                break;
            case TYPE_AAID:
                aaidObserver = new y84(instance, TYPE_AAID, packageName);
                context.getContentResolver().registerContentObserver(Uri.parse(PROVIDER_URI + "/" + AAID_NAME + "_" + packageName), false, aaidObserver);
                break;
            default:
                break;
        }

    }

    /**
     * Calls the hidden android.os.SystemProperties.get by reflection, passing "unknown" as the
     * property's own fallback; defaultValue is returned only when the reflective call throws.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            try {
                Class clazz = Class.forName("android.os.SystemProperties");
                return (String) clazz.getMethod("get", String.class, String.class).invoke(clazz, key, "unknown");
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static w84 getIdHelper() {
        return idHelper;
    }
}
