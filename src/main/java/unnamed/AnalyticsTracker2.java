package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker2 {
    private static Map<String, Long> timers = new HashMap<>();
    private static boolean firstLaunch = KeyValueStore.getBoolean(StringDecoderEncoder.decode(""), true);
    private static long lastTime = 0;
    private static long startTime;

    static {
        KeyValueStore.putBoolean(StringDecoderEncoder.decode(""), false);
    }

    public static void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    public static void trackTimerStart(String eventName) {
        trackTimerEvent(eventName, 0);
    }

    public static void trackElapsed(String eventName) {
        JSONObject event = new JSONObject();
        try {
            long elapsedTimeInSeconds = lastTime > 0 ? (System.currentTimeMillis() - lastTime) / 1000 : 0;
            lastTime = System.currentTimeMillis();
            event.put(StringDecoderEncoder.decode(""), eventName);
            event.put(StringDecoderEncoder.decode(""), elapsedTimeInSeconds);
            AnalyticsHelper.track2(StringDecoderEncoder.decode(""), event);
            DebugLog2.debug(StringDecoderEncoder.decode(""), event.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackElapsedWithFlag(String eventName, boolean flag) {
        JSONObject event = new JSONObject();
        try {
            long elapsedTimeInSeconds = lastTime > 0 ? (System.currentTimeMillis() - lastTime) / 1000 : 0;
            lastTime = System.currentTimeMillis();
            event.put(StringDecoderEncoder.decode(""), eventName);
            event.put(StringDecoderEncoder.decode(""), flag);
            event.put(StringDecoderEncoder.decode(""), elapsedTimeInSeconds);
            AnalyticsHelper.track2(StringDecoderEncoder.decode(""), event);
            DebugLog2.debug(StringDecoderEncoder.decode(""), event.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackTimerEvent(String eventName, long offset) {
        if (timers.containsKey(eventName)) {
            try {
                long offset2 = (System.currentTimeMillis() - (timers.get(eventName).longValue())) - offset;
                JSONObject event = new JSONObject();
                event.put(StringDecoderEncoder.decode(""), eventName);
                event.put(StringDecoderEncoder.decode(""), offset2);
                event.put(StringDecoderEncoder.decode(""), firstLaunch);
                SensorsDataAPI.sharedInstance().track(StringDecoderEncoder.decode(""), event);
                DebugLog2.errorWithTag(StringDecoderEncoder.decode(""), eventName + StringDecoderEncoder.decode("") + offset2 + StringDecoderEncoder.decode(""));
                timers.remove(eventName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            timers.put(eventName, System.currentTimeMillis());
        }
    }

    public static void trackTimedEvent(String category, String event) {
        DebugLog2.debug(StringDecoderEncoder.decode(""), category + StringDecoderEncoder.decode("") + event + StringDecoderEncoder.decode("") + (System.currentTimeMillis() - startTime) + StringDecoderEncoder.decode(""));
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put(StringDecoderEncoder.decode(""), category);
            eventJson.put(StringDecoderEncoder.decode(""), event);
            eventJson.put(StringDecoderEncoder.decode(""), System.currentTimeMillis() - startTime);
            AnalyticsHelper.track2(StringDecoderEncoder.decode(""), eventJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackEvent(String category, String event) {
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put(StringDecoderEncoder.decode(""), StringDecoderEncoder.decode(""));
            eventJson.put(StringDecoderEncoder.decode(""), StringDecoderEncoder.decode(""));
            eventJson.put(StringDecoderEncoder.decode(""), category);
            eventJson.put(StringDecoderEncoder.decode(""), DailyDayTracker.isNewDay());
            eventJson.put(StringDecoderEncoder.decode(""), event);
            SensorsDataAPI.sharedInstance().track(StringDecoderEncoder.decode(""), eventJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackInfoEvent(String category, String event, String info) {
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put(StringDecoderEncoder.decode(""), category);
            eventJson.put(StringDecoderEncoder.decode(""), event);
            eventJson.put(StringDecoderEncoder.decode(""), info);
            eventJson.put(StringDecoderEncoder.decode(""), DailyDayTracker.isNewDay());
            SensorsDataAPI.sharedInstance().track(StringDecoderEncoder.decode(""), eventJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackLaunchCount() {
        KeyValueStore.putInt(StringDecoderEncoder.decode(""), KeyValueStore.getInt(StringDecoderEncoder.decode(""), 0) + 1);
        JSONObject event = new JSONObject();
        try {
            event.put(StringDecoderEncoder.decode(""), KeyValueStore.getInt(StringDecoderEncoder.decode(""), 0));
            event.put(StringDecoderEncoder.decode(""), AdSettings2.isFlagEnabled());
            SensorsDataAPI.sharedInstance().track(StringDecoderEncoder.decode(""), event);
            DebugLog2.errorWithTag(StringDecoderEncoder.decode(""), StringDecoderEncoder.decode("") + KeyValueStore.getInt(StringDecoderEncoder.decode(""), 0) + StringDecoderEncoder.decode("") + AdSettings2.isFlagEnabled());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
