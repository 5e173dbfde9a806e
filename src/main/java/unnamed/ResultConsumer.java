/*
 * Wraps an EventHandler and a fixed list as a Consumer. Each accepted event is cast to TaskEvent
 * and passed to the handler together with that list.
 */
package unnamed;

import java.util.List;
import java.util.function.Consumer;

public final class ResultConsumer implements Consumer2 {
    public ResultConsumer(EventHandler handler, List items) {
        this.handler = handler;
        this.items = items;
    }

    @Override
    public final void accept(Object event) {
        EventHandler eventHandler = this.handler;
        List eventItems = this.items;

        // An event that is not a TaskEvent throws ClassCastException here.
        eventHandler.onEvent(eventItems, (TaskEvent) event);
    }

    @Override
    public Consumer andThen(Consumer consumer) {
        // ConsumerChains.compose builds the chained consumer.
        return ConsumerChains.compose(this, consumer);
    }

    public final EventHandler handler;
    public final List items;

}
