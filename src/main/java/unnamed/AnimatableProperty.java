package unnamed;

import com.nineoldandroids.util.Property;

/** A named value of an object that an animator can read and set (nineoldandroids' Property). */
public abstract class AnimatableProperty<T, V> extends Property<T, V> {
    public AnimatableProperty(Class<V> type, String name) {
        super(type, name);
    }
}
