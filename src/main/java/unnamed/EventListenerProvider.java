package unnamed;

import okhttp3.EventListener;

/**
 * HttpHelper2 的 okhttp 事件监听工厂：不记录事件
 */
public final class EventListenerProvider {

    private EventListenerProvider() {
    }

    public static EventListener.Factory get() {
        return call -> EventListener.NONE;
    }
}
