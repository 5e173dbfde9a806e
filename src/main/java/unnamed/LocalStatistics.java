package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 本地统计：保存最近的事件，供调试查看与后续上报
 */
public final class LocalStatistics {

    private static final int MAX_EVENTS = 200;
    private static volatile LocalStatistics instance;
    private final LinkedList<Event> events = new LinkedList<>();

    private LocalStatistics() {
    }

    public static LocalStatistics getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalStatistics.class) {
                if (instance == null) instance = new LocalStatistics();
            }
        }
        return instance;
    }

    public synchronized void saveEvent(String name, JSONObject properties) {
        events.add(new Event(name, properties, System.currentTimeMillis()));
        while (events.size() > MAX_EVENTS) events.removeFirst();
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    public static final class Event {
        public final String name;
        public final JSONObject properties;
        public final long time;

        Event(String name, JSONObject properties, long time) {
            this.name = name;
            this.properties = properties;
            this.time = time;
        }
    }
}
