package unnamed;

/** An {@link AnimatableProperty} of a float value, set without boxing. */
public abstract class FloatAnimatableProperty<T> extends AnimatableProperty<T, Float> {
    public FloatAnimatableProperty(String name) {
        super(Float.class, name);
    }

    public abstract void setValue(T object, float value);

    @Override
    public final void set(T object, Float value) {
        setValue(object, value);
    }
}
