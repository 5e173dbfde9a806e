package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.base.Preconditions;
import com.google.common.base.MoreObjects;

/**
 * Immutable pair of an event and the object that published it.
 *
 */
@Beta
public class EventPair {
    private final Object source;
    private final Object event;

    /**
     * Creates a new immutable {@link EventPair} object.
     */
    public EventPair(Object source, Object event) {
        this.source = Preconditions.checkNotNull(source);
        this.event = Preconditions.checkNotNull(event);
    }

    /**
     * Returns the event object posted (never null).
     */
    public Object getEvent() {
        return event;
    }

    /**
     * Returns the object that published this event (never null).
     */
    public Object getSource() {
        return source;
    }

    /** Returns a string showing the source and event associated with this {@link EventPair} */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("source", source)
                .add("event", event)
                .toString();
    }
}
