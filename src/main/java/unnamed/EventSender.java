package unnamed;

import android.content.Context;
import android.os.Handler;

import com.obraren.sceneadsdk.statistics.cache.repository.Stat;

import org.json.JSONObject;

import java.util.Collections;

/**
 * 统计事件发送：在独立线程上把事件组成上传 json，经 SensorReportController 上报
 */
public final class EventSender {

    private static volatile EventSender instance;

    private final SensorReportController controller;
    private final Handler handler;

    private EventSender(Context context) {
        controller = new SensorReportController(context);
        handler = StatHelper.createHandler(EventSender.class.getSimpleName());
    }

    public static EventSender getInstance(Context context) {
        if (instance == null) {
            synchronized (EventSender.class) {
                if (instance == null) {
                    instance = new EventSender(context);
                }
            }
        }
        return instance;
    }

    public void report(String eventName, JSONObject data) {
        Stat stat = StatHelper.createStat(eventName, data);
        handler.post(() -> {
            JSONObject upload = StatHelper.buildUploadJson(Collections.singletonList(stat), DateUtils.getCurrentTime());
            if (upload != null) {
                controller.postJson(upload, null, error -> StatHelper.logError(String.valueOf(error.getMessage())));
            }
        });
    }
}
