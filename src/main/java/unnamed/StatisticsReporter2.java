package unnamed;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's event reports: each sends its event with its values as properties to the analytics service. */
public final class StatisticsReporter2 {

    private StatisticsReporter2() {
    }

    /** Sends one event; the values become properties p0, p1, ... in their order. */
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

    public static void attachWebView(WebView webView) {
        AnalyticsHelper.showX5WebView(webView);
    }

    public static void reportFirstLaunch(boolean isFirst) {
        send("first_launch", isFirst);
    }

    public static void report(String event, Object... values) {
        send(event, values);
    }

    public static void reportEvent(String event, Object... values) {
        send(event, values);
    }

    public static void reportEventWithValue(String event, Object value) {
        send(event, value);
    }

    public static void reportPullUp(String event) {
        send(event);
    }

    public static void reportEntry(String event) {
        send(event);
    }

    public static void reportFinish(String event) {
        send(event);
    }

    public static void reportSingle(String event) {
        send(event);
    }

    public static void reportPageShow(String event) {
        send(event);
    }

    public static void reportPageView(String event) {
        send(event);
    }

    public static void reportBack(String event, String page, String value) {
        send(event, page, value);
    }

    public static void reportDestroy(String event, String page, Object value) {
        send(event, page, value);
    }

    public static void reportTriple(String event, String page, Object value) {
        send(event, page, value);
    }

    public static void reportWithSuffix(String event, String page, Object value) {
        send(event, page, value);
    }

    public static void reportPageEvent(String event, String page, Object value) {
        send(event, page, value);
    }

    public static void reportResultEvent(String event, String page, Object value) {
        send(event, page, value);
    }

    public static void reportQuad(String event, String page, String source, String value) {
        send(event, page, source, value);
    }

    public static void reportDuration(String event, Object... values) {
        send(event, values);
    }

    public static void reportTimedEvent(String event, Object value, String name, long time) {
        send(event, value, name, time);
    }

    public static void reportElapsed(String event, String status, long duration, String netStatus) {
        send(event, status, duration, netStatus);
    }

    public static void trackEvent(String event) {
        send(event);
    }

    public static void trackClickEvent(String event, String name, String value) {
        send(event, name, value);
    }

    public static void trackPageView(String event) {
        send(event);
    }

    public static void trackPageShow(String event) {
        send(event);
    }

    public static void trackDailyEvent(String event, String value) {
        send(event, value);
    }

    public static void trackSecondaryEvent(String event, String value) {
        send(event, value);
    }

    public static void trackNotificationEvent(String event, String value) {
        send(event, value);
    }

    public static void trackWidgetSize(String event, String size) {
        send(event, size);
    }

    public static void trackWidgetState(String event, Object state, String source) {
        send(event, state, source);
    }
}
