package unnamed;

import androidx.annotation.RestrictTo;

import io.reactivex.functions.Predicate;

import java.util.concurrent.Callable;

/**
 * A {@link io.reactivex.functions.Predicate} and a {@link java.util.concurrent.Callable} implementation
 * which always returns &#39;{@code true}&#39;.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@SuppressWarnings("WeakerAccess")
public final class AlwaysTrue {

    private static final ConstantTrue ALWAYS_TRUE = new ConstantTrue(true);
    /**
     * A {@link java.util.concurrent.Callable} instance which always returns &#39;{@code true}&#39;.
     */
    public static final Callable<Boolean> ALWAYS_TRUE_CALLABLE = ALWAYS_TRUE;
    /**
     * A {@link io.reactivex.functions.Predicate} instance which always returns &#39;{@code true}&#39;.
     */
    public static final Predicate<Object> ALWAYS_TRUE_PREDICATE = (Predicate) AlwaysTrue.ALWAYS_TRUE_CALLABLE;

    private AlwaysTrue() {
        throw new AssertionError("No instances.");
    }

    /**
     * An implementation of {@link Callable} and {@link Predicate} which always returns '{@code true}'.
     */
    public static final class ConstantTrue implements Callable<Boolean>, Predicate<Object> {
        private final Boolean value;

        /**
         * Constructor, sets the {@link Boolean} which is returned by all invocations.
         *
         * @param value Boolean
         */
        public ConstantTrue(Boolean value) {
            this.value = value;
        }

        @Override
        public boolean test(Object t) throws Exception {
            return value.booleanValue();
        }

        @Override
        public Boolean call() {
            return value;
        }
    }
}
