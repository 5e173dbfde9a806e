/*
 * Wraps the default EventBus singleton. register2 and unregister2 add or remove a subscriber, and
 * postEvent wraps an int in a ConstantsHolder before posting it.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * 订阅
 * 取消订阅
 * 发送事件
 */
public class EventBusHelper {

    /**
     * 订阅
     */
    public static void register2(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void postEvent(int connected) {
        EventBus.getDefault().post(new ConstantsHolder(connected));
    }

    /**
     * 取消订阅
     */
    public static void unregister2(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

}
