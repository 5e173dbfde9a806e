package unnamed;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes a field for a given tag.
 *
 * @param <M> the Message type that encapsulates this field
 * @param <B> the Builder type that builds the Message
 */
public final class FieldBinding<M extends Message<M, B>, B extends Message.Builder<M, B>> {
    private ProtoAdapter<?> adapter;
    private ProtoAdapter<?> keyAdapter;
    private ProtoAdapter<Object> labeledAdapter;
    private final String keyAdapterName;
    private final String adapterName;
    private final Field field;
    private final Field builderField;
    private final Method builderMethod;

    public final WireField.Label label;
    public final String name;
    public final int tag;
    public final boolean redacted;

    public FieldBinding(WireField wireField, Field messageField, Class<B> builderType) {
        this.label = wireField.label();
        this.name = messageField.getName();
        this.tag = wireField.tag();
        this.keyAdapterName = wireField.keyAdapter();
        this.adapterName = wireField.adapter();
        this.redacted = wireField.redacted();
        this.field = messageField;

        this.builderField = findBuilderField(builderType, name);
        this.builderMethod = findBuilderMethod(builderType, name, messageField.getType());
    }

    /** Returns the builder field, like {@code Person.Builder.name}, for the named message field. */
    private static Field findBuilderField(Class<?> builderType, String fieldName) {
        try {
            return builderType.getField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new AssertionError(
                    "No builder field " + builderType.getName() + "." + fieldName);
        }
    }

    /** Returns the builder method, like {@code Person.Builder.name()}, for the named message field. */
    private static Method findBuilderMethod(Class<?> builderType, String fieldName,
                                            Class<?> parameterType) {
        try {
            return builderType.getMethod(fieldName, parameterType);
        } catch (NoSuchMethodException e) {
            throw new AssertionError("No builder method "
                    + builderType.getName() + "." + fieldName + "(" + parameterType.getName() + ")");
        }
    }

    /**
     * Returns an adapter for the message field value (like "STRING" or "INT32"), or for each element
     * in a map.
     */
    public ProtoAdapter<?> getAdapter() {
        ProtoAdapter<?> result = adapter;
        if (result != null) {
            return result;
        }
        return adapter = ProtoAdapter.get(adapterName);
    }

    /**
     * Returns an adapter for the message field value (like "STRING" or "INT32"), or for each element
     * in a map. Unlike {@link #getAdapter}, the returned adapter's label is populated and can be used
     * for tag-length-value encoding.
     */
    public ProtoAdapter<Object> getLabeledAdapter() {
        ProtoAdapter<Object> result = labeledAdapter;
        if (result != null) {
            return result;
        }
        if (isMap()) {
            result = (ProtoAdapter) ProtoAdapter.newMapAdapter(getKeyAdapter(), getAdapter());
        } else {
            result = (ProtoAdapter<Object>) getAdapter().withLabel(label);
        }
        return labeledAdapter = result;
    }

    /** Read a field value from the given message. */
    public Object readField(M message) {
        try {
            return field.get(message);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Returns whether this field is a map, that is, whether it has a key adapter. */
    public boolean isMap() {
        return !keyAdapterName.isEmpty();
    }

    /** Read a field value from the given builder. */
    public Object getBuilderValue(B builder) {
        try {
            return builderField.get(builder);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Returns adapter for the message field key (like "STRING" or "INT32"). */
    public ProtoAdapter<?> getKeyAdapter() {
        ProtoAdapter<?> result = keyAdapter;
        if (result != null) {
            return result;
        }
        return keyAdapter = ProtoAdapter.get(keyAdapterName);
    }

    public void setBuilderValue(B builder, Object value) {
        try {
            if (label.isOneOf()) {
                builderMethod.invoke(builder, value);
            } else {
                builderField.set(builder, value);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AssertionError(e);
        }
    }

    public void addValue(B builder, Object value) {
        if (label.isRepeated()) {
            List<Object> list = (List) getBuilderValue(builder);
            list.add(value); // Add a single repeated value to the builder's list.
        } else if (!keyAdapterName.isEmpty()) {
            Map<Object, Object> map = (Map) getBuilderValue(builder);
            map.putAll((Map) value); // Add a map's worth of values to the builder's map.
        } else {
            setBuilderValue(builder, value);
        }
    }
}
