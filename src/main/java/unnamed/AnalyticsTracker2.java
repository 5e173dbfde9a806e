/*
 * Records analytics events by building JSON payloads with decoded key strings and sending them
 * through SensorsDataAPI directly or through AnalyticsHelper.track2, often echoing them to
 * DebugLog2. Static state ties the calls together: a per-name timer map pairs a start call with a
 * later report, lastTime links consecutive elapsed reports, and startTime anchors trackTimedEvent.
 * markStartTime has to run before trackTimedEvent for its durations to mean anything. A stored
 * first-launch flag is read once at class load and then cleared, so only the process that first
 * loads the class reports it as true.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker2 {
    /**
     * Maps an event name to the millisecond time of its first trackTimerEvent call; the entry
     * lives only until the matching second call reports it.
     */
    private static Map<String, Long> timers = new HashMap<>();
    /**
     * Field initializers and static blocks run in text order, so this read sees the value stored
     * by earlier runs before the static block below overwrites it.
     */
    private static boolean firstLaunch = MmkvStore.getBoolean(StringDecoder.decode(""), true);
    /**
     * Shared by trackElapsed and trackElapsedWithFlag; zero means neither has run yet in this
     * process.
     */
    private static long lastTime = 0;
    /**
     * Zero until markStartTime runs, in which case trackTimedEvent would report the whole epoch
     * time in milliseconds.
     */
    private static long startTime;

    static {
        // Clears the stored flag so every later process load reads false, while this process keeps
        // the true value captured above.
        MmkvStore.putBoolean(StringDecoder.decode(""), false);
    }

    public static void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Uses offset 0, so the first call for a name starts its timer and the next call for that name
     * reports it.
     */
    public static void trackTimerStart(String eventName) {
        trackTimerEvent(eventName, 0);
    }

    public static void trackElapsed(String eventName) {
        JSONObject event = new JSONObject();
        try {
            // Integer division truncates: with lastTime 10,000 and now 12,900 the payload gets 2
            // seconds; the first call in a process sends 0.
            long elapsedTimeInSeconds = lastTime > 0 ? (System.currentTimeMillis() - lastTime) / 1000 : 0;
            // Updated before the payload is built, so the next call of either elapsed method
            // measures from here.
            lastTime = System.currentTimeMillis();
            event.put(StringDecoder.decode(""), eventName);
            event.put(StringDecoder.decode(""), elapsedTimeInSeconds);
            AnalyticsHelper.track2(StringDecoder.decode(""), event);
            DebugLog2.debug(StringDecoder.decode(""), event.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same gap measurement as trackElapsed, sharing lastTime with it, with the caller's boolean
     * added to the payload.
     */
    public static void trackElapsedWithFlag(String eventName, boolean flag) {
        JSONObject event = new JSONObject();
        try {
            long elapsedTimeInSeconds = lastTime > 0 ? (System.currentTimeMillis() - lastTime) / 1000 : 0;
            lastTime = System.currentTimeMillis();
            event.put(StringDecoder.decode(""), eventName);
            event.put(StringDecoder.decode(""), flag);
            event.put(StringDecoder.decode(""), elapsedTimeInSeconds);
            AnalyticsHelper.track2(StringDecoder.decode(""), event);
            DebugLog2.debug(StringDecoder.decode(""), event.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works as a toggle per name. If the name has no entry, the current time is stored; otherwise
     * the elapsed milliseconds minus offset are sent and the entry is removed so the next call
     * starts a new timing. Example: started at 1,000, called again at 4,000 with offset 500,
     * reports 2,500.
     */
    public static void trackTimerEvent(String eventName, long offset) {
        if (timers.containsKey(eventName)) {
            try {
                // The containsKey check above and put storing only real times mean get returns a
                // non-null value here.
                long offset2 = (System.currentTimeMillis() - (timers.get(eventName).longValue())) - offset;
                JSONObject event = new JSONObject();
                event.put(StringDecoder.decode(""), eventName);
                event.put(StringDecoder.decode(""), offset2);
                // Every timed event carries the first-launch value that was captured when the
                // class loaded.
                event.put(StringDecoder.decode(""), firstLaunch);
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), event);
                DebugLog2.error(StringDecoder.decode(""), eventName + StringDecoder.decode("") + offset2 + StringDecoder.decode(""));
                timers.remove(eventName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            timers.put(eventName, System.currentTimeMillis());
        }
    }

    /**
     * Sends milliseconds since markStartTime; the time is read separately for the log and for the
     * payload, so the two can differ slightly.
     */
    public static void trackTimedEvent(String category, String event) {
        DebugLog2.debug(StringDecoder.decode(""), category + StringDecoder.decode("") + event + StringDecoder.decode("") + (System.currentTimeMillis() - startTime) + StringDecoder.decode(""));
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put(StringDecoder.decode(""), category);
            eventJson.put(StringDecoder.decode(""), event);
            eventJson.put(StringDecoder.decode(""), System.currentTimeMillis() - startTime);
            AnalyticsHelper.track2(StringDecoder.decode(""), eventJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds two fixed decoded fields and the DailyDayTracker new-day flag around the caller's
     * category and event, then sends straight to SensorsDataAPI.
     */
    public static void trackEvent(String category, String event) {
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
            eventJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
            eventJson.put(StringDecoder.decode(""), category);
            eventJson.put(StringDecoder.decode(""), DailyDayTracker.isNewDay());
            eventJson.put(StringDecoder.decode(""), event);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), eventJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like trackEvent but without the fixed fields and with an extra caller-supplied info string.
     */
    public static void trackInfoEvent(String category, String event, String info) {
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put(StringDecoder.decode(""), category);
            eventJson.put(StringDecoder.decode(""), event);
            eventJson.put(StringDecoder.decode(""), info);
            eventJson.put(StringDecoder.decode(""), DailyDayTracker.isNewDay());
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), eventJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackLaunchCount() {
        // Increments the stored counter before reading it back, so the first call ever sends 1,
        // the next 2, and so on.
        MmkvStore.putInt(StringDecoder.decode(""), MmkvStore.getInt(StringDecoder.decode(""), 0) + 1);
        JSONObject event = new JSONObject();
        try {
            event.put(StringDecoder.decode(""), MmkvStore.getInt(StringDecoder.decode(""), 0));
            // The AdSettings2 flag is read at send time and attached to the launch count.
            event.put(StringDecoder.decode(""), AdSettings2.isFlagEnabled());
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), event);
            DebugLog2.error(StringDecoder.decode(""), StringDecoder.decode("") + MmkvStore.getInt(StringDecoder.decode(""), 0) + StringDecoder.decode("") + AdSettings2.isFlagEnabled());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
