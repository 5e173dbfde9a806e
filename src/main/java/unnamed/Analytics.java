package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Behaviour analytics of the screens (steps, actions, ad actions); events go to the analytics service. */
public final class Analytics {

    private static final Map<String, Object> VALUES = new HashMap<>();

    private Analytics() {
    }

    private static void send(String event, Object... values) {
        JSONObject properties = new JSONObject();
        try {
            for (int i = 0; i < values.length; i++) {
                properties.put("p" + i, values[i]);
            }
        } catch (JSONException ignored) {
            // values are plain
        }
        AnalyticsHelper.track2(event, properties);
    }

    /** Keeps a value for the session under its key, checked against its type. */
    public static <T> void put(String key, Class<T> type, T value) {
        VALUES.put(key, type.cast(value));
    }

    public static void logEvent(String event, String... values) {
        send(event, (Object[]) values);
    }

    public static void logEventWithParam(String event, JSONObject params) {
        AnalyticsHelper.track2(event, params);
    }

    public static void logPageView(String page) {
        send(page);
    }

    public static void logLaunchTiming(String deviceInfo, String price) {
        send("launch_timing", deviceInfo, price);
    }

    public static void track(String event, Object... values) {
        send(event, values);
    }

    public static void trackEvent(String event, Object... values) {
        send(event, values);
    }

    public static void trackClick(String event, String name, String value) {
        send(event, name, value);
    }

    public static void trackStep(String step) {
        send(step);
    }

    public static void trackState(String event, String state) {
        send(event, state);
    }

    public static void trackAdClosed(String event) {
        send(event);
    }

    public static void trackAction(String event, String action, String value, String from) {
        send(event, action, value, from);
    }

    public static void trackSource(String event, String from) {
        send(event, from);
    }

    public static void trackAdAction(String event, String action, String value) {
        send(event, action, value);
    }
}
