package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

/** A message field whose value is set later; until then it reads as the given default instance. */
public abstract class AbstractLazyMessage {
    private volatile MessageLite value;

    protected MessageLite resolveValue(MessageLite defaultInstance) {
        return value != null ? value : defaultInstance;
    }

    public MessageLite setValue(MessageLite newValue) {
        MessageLite oldValue = value;
        value = newValue;
        return oldValue;
    }
}
