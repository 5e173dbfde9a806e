package unnamed;

import com.google.common.base.Throwables;

/**
 * Rethrows a throwable when it is of a declared type (Guava's Throwables, as the closer uses it).
 */
public final class ThrowableUtils {
    private ThrowableUtils() {}

    public static <X extends Throwable> void throwIfInstanceOf(Throwable throwable, Class<X> declaredType) throws X {
        Throwables.throwIfInstanceOf(throwable, declaredType);
    }

    public static <X1 extends Throwable, X2 extends Throwable> void throwIfAnyInstanceOf(
            Throwable throwable, Class<X1> declaredType1, Class<X2> declaredType2) throws X1, X2 {
        Throwables.throwIfInstanceOf(throwable, declaredType1);
        Throwables.throwIfInstanceOf(throwable, declaredType2);
    }
}
