package unnamed;

/** An {@link AnimatableProperty} of an int value, set without boxing. */
public abstract class IntAnimatableProperty<T> extends AnimatableProperty<T, Integer> {
    public IntAnimatableProperty(String name) {
        super(Integer.class, name);
    }

    public abstract void setValue(T object, int value);

    @Override
    public final void set(T object, Integer value) {
        setValue(object, value);
    }
}
