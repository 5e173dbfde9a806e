package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 统计事件上报（神策）
 */
public final class EventUploader {

    private static final EventUploader INSTANCE = new EventUploader();

    private EventUploader() {
    }

    public static EventUploader getInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        try {
            SensorsDataAPI.sharedInstance().track(eventName, properties);
        } catch (RuntimeException ignored) {
        }
    }

    public void profileSet(JSONObject properties) {
        try {
            SensorsDataAPI.sharedInstance().profileSet(properties);
        } catch (RuntimeException ignored) {
        }
    }

    public void profileSetOnce(JSONObject properties) {
        try {
            SensorsDataAPI.sharedInstance().profileSetOnce(properties);
        } catch (RuntimeException ignored) {
        }
    }
}
