/*
 * Keeps a device id from the SmAntiFraud SDK cached in memory and in an MMKV store, so getDeviceId
 * can answer at once with the last stored value. init configures the SDK and registers a callback
 * that stores each new valid id it pushes. After init, getDeviceId may also start a background
 * pull of the id, throttled and skipped once a valid id has been pulled. Ids pass through
 * checkValid before they replace the cached one.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;

/**
 * 设备id管理器。如果要预加载DeviceId等待第二次用的时候可以立即取到，务必提前调用init方法！
 */
public class DeviceIdManager {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DeviceIdManager instance;
    /**
     * Read without locking by getDeviceId; volatile so ids written by the SDK callback or the
     * background thread are seen by other threads.
     */
    private volatile String deviceId = "";
    private final static String KEY_DEVICE_ID = StringDecoder.decode("");

    private final static String ORGANIZATION = StringDecoder.decode("");
    private final static String PUBLIC_KEY = StringDecoder.decode("");

    /**
     * Set only in init, so the 2000 ms window in refreshDeviceId counts from init, not from the
     * last fetch.
     */
    private long lastRequestTime;
    private boolean initialized = false;
    /**
     * Set before a fetch is queued and cleared when fetchDeviceId finishes, so at most one fetch
     * runs at a time.
     */
    private volatile boolean requesting = false;

    /**
     * Once true, refreshDeviceId returns early for the rest of the process.
     */
    private volatile boolean deviceIdValid = false;

    public DeviceIdManager() {
        // Loads the persisted id, with an empty-string default, so getDeviceId has a value before
        // the SDK reports one.
        deviceId = MmkvFactory.getMmkv(StringDecoder.decode("")).getString(StringDecoder.decode(""), "");
    }

    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 可以提前预加载DeviceID，这样后续在业务中可以使用
     * 在此方法调用完成后调用getDeviceId方法一般情况下可以拿到内容。但是不能保证
     */
    public void init(Context context, String appId) {
        // An empty appId leaves initialized false, so getDeviceId then returns the stored id
        // without ever refreshing.
        if (TextUtils.isEmpty(appId)) {
            return;
        }

        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization(ORGANIZATION);
        option.setAppId(appId);
        option.setPublicKey(PUBLIC_KEY);
        SmAntiFraud.create(context, option);

        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String deviceId) {
                // Only a valid id that differs from the cached one is kept and persisted, which
                // avoids needless MMKV writes.
                if (checkValid(deviceId) && !deviceId.equals(DeviceIdManager.this.deviceId)) {
                    DeviceIdManager.this.deviceId = deviceId;
                    MmkvFactory.getMmkv(StringDecoder.decode(""))
                            .putString(StringDecoder.decode(""), deviceId);
                }
            }

            @Override
            public void onError(int i) {

            }

        });


        lastRequestTime = SystemClock.elapsedRealtime();
        // initialized is set after the SDK is created and lastRequestTime is stamped, so no
        // refresh runs before both are done.
        initialized = true;
    }

    private void refreshDeviceId() {
        long currentTime = SystemClock.elapsedRealtime();
        // Example: a getDeviceId call 1500 ms after init returns the cached id without fetching,
        // while one at 2500 ms can queue a fetch.
        if (currentTime - lastRequestTime < 2000) {
            return;
        }

        if (requesting) {
            return;
        }

        if (deviceIdValid) {
            return;
        }

        requesting = true;

        // The pull runs on BackgroundExecutor, so the current call still returns the old cached id
        // and a new one only shows up on later calls.
        BackgroundExecutor.execute(() -> fetchDeviceId());
    }

    private void fetchDeviceId() {
        String id = SmAntiFraud.getDeviceId();
        boolean valid = checkValid(id);
        if (valid) {
            deviceIdValid = true;
        }

        // Persisted only when changed, under the same rule the SDK callback uses.
        if (valid && !id.equals(deviceId)) {
            deviceId = id;
            MmkvFactory.getMmkv(StringDecoder.decode("")).putString(KEY_DEVICE_ID, deviceId);

        }

        requesting = false;
    }

    private boolean checkValid(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return false;
        }
        // Besides empty ids, any id with one fixed prefix counts as invalid and never replaces the
        // cached value.
        if (deviceId.startsWith(StringDecoder.decode(""))) {
            return false;
        }
        return true;
    }


    public String getDeviceId() {
        // Before init succeeds no fetch is attempted, and the stored id or an empty string is
        // returned.
        if (initialized) {
            refreshDeviceId();
        }

        return deviceId;
    }
}
