/*
 * Decides whether the device is in a logged-out state and, if it is, opens a hint screen. The
 * state is cached as two booleans and a device id in a shared-preferences file. fetchState answers
 * from that cache when the flag is set; otherwise it asks RemoteConfigClient, and applyConfig
 * saves and reports the response. checkLogoutHint first consults DeviceActivateManager and runs
 * fetchState only when that check reports false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

import org.json.JSONObject;

public class LogoutManager {

    private static final String cacheKey = StringDecoder.decode("");
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile LogoutManager instance = null;

    private final RemoteConfigClient configClient;

    /**
     * Only the first call's context is used; later callers get the existing instance whatever
     * context they pass.
     */
    public static LogoutManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LogoutManager.class) {
                if (instance == null) {
                    instance = new LogoutManager(context);
                }
            }
        }
        return instance;
    }

    private LogoutManager(Context context) {
        // Only the application context is passed to RemoteConfigClient, so the singleton keeps no
        // reference to a caller's Activity.
        Context applicationContext = context.getApplicationContext();
        configClient = new RemoteConfigClient(applicationContext);
    }

    private void applyConfig(ResultCallback resultCallback, JSONObject json) {
        // Missing keys read as false. The device id is read only when state is true and is saved
        // as 0 otherwise, so a response with state false always clears any stored id.
        boolean state = json.optBoolean(StringDecoder.decode(""), false);
        boolean isConfig = json.optBoolean(StringDecoder.decode(""), false);
        long stateDevId = 0;
        if (state) {
            stateDevId = json.optLong(StringDecoder.decode(""), 0);
        }
        saveConfig(state, isConfig, stateDevId);

        // 注销状态下，直接返回的配置就是目标注销状态
        resultCallback.onResult(state);
    }

    public void checkLogoutHint(final Activity activity) {
        DeviceActivateManager.getInstance().checkDeviceState(new ActionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onResult(boolean state) {
                // A true device state ends the flow here, with no logout check and no hint screen.
                if (state) {
                    return;
                }

                // 该设备，是否处于云控制状态
                fetchState(isLogout -> {
                    if (!isLogout) {
                        return;
                    }

                    // 进入落地页
                    LogoutHintActivity.start(activity);
                });
            }
        });
    }

    public boolean isFlagSet() {
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        return prefenceUtils.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * A stored true flag answers at once, without a network request. A false or absent flag
     * triggers a remote fetch, and since no error listener is supplied, only a successful response
     * reaches resultCallback.
     */
    public void fetchState(ResultCallback resultCallback) {
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        boolean isLogout = prefenceUtils.getBoolean(StringDecoder.decode(""), false);

        // 如果本地存在，不请求远程
        if (isLogout) {
            resultCallback.onResult(true);
            return;
        }

        // 否则，请求远程更新该设备信息
        configClient.fetchLogoutState(response -> {
            applyConfig(resultCallback, response);
        }, null);
    }

    public void requestConfig(Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {
        configClient.requestConfig(listener, errorListener);
    }

    public void saveConfig(boolean isLogout, boolean isConfig, long stateDevId) {

        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        prefenceUtils.putBoolean(StringDecoder.decode(""), isLogout);
        prefenceUtils.putBoolean(StringDecoder.decode(""), isConfig);
        prefenceUtils.putLong(StringDecoder.decode(""), stateDevId);
    }

    public interface ResultCallback {
        void onResult(boolean isLogout);
    }
}
