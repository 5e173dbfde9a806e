package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONObject;

/**
 * 事件埋点
 */
public final class EventTracker {

    private EventTracker() {
    }

    public static void track(String event, JSONObject properties) {
        if (SceneAdSdk.getApplication() == null) return;
        StatisticsManager.getIns(SceneAdSdk.getApplication()).doStatistics(event, properties);
    }

    /** 无属性的事件，context 为空时用 SDK 的 Application */
    public static void track(Context context, String event) {
        track(event, null);
    }

    public static void trackEvent(String event) {
        track(event, null);
    }

    /** 按事件码记录 */
    public static void record(int code) {
        track(String.valueOf(code), null);
    }
}
