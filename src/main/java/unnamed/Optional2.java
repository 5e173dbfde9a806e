/*
 * Holds one possibly-null value with Optional-like accessors. The typed getters return the value
 * only when it is exactly the requested boxed type, and otherwise return false or zero. map
 * returns an empty holder without calling the function when no value is held.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

public final class Optional2<T> {

    @Nullable
    private final T value;

    private Optional2(@Nullable T value) {
        this.value = value;
    }

    @Nullable
    public T get() {
        return value;
    }

    public boolean getBoolean() {
        if (value == null) {
            return false;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        return false;
    }

    public double getDouble() {
        if (value == null) {
            return 0.0;
        }
        if (value instanceof Double) {
            return ((Double) value).doubleValue();
        }
        return 0.0;
    }

    /**
     * There is no widening: a held Integer 5 gives 0L here, not 5L.
     */
    public long getLong() {
        if (value == null) {
            return 0L;
        }
        if (value instanceof Long) {
            return ((Long) value).longValue();
        }
        return 0L;
    }

    public int getInt() {
        if (value == null) {
            return 0;
        }
        if (value instanceof Integer) {
            return ((Integer) value).intValue();
        }
        return 0;
    }

    public void ifPresent(@NotNull Consumer<? super T> consuming) {
        if (value != null) {
            consuming.accept(value);
        }
    }

    public boolean isPresent() {
        return value != null;
    }

    @NotNull
    public T orElse(@NotNull T other) {
        return value != null ? value : other;
    }

    public static <T> Optional2<T> empty() {
        return new Optional2<>();
    }

    /**
     * Accepts null, which gives the same state as empty().
     */
    public static <T> Optional2<T> of(T value) {
        return new Optional2<T>(value);
    }

    /**
     * Throws NullPointerException on a null value via Objects.requireNonNull.
     */
    @NotNull
    public static <T> Optional2<T> ofNonNull(@NotNull T value) {
        return new Optional2<T>(Objects.requireNonNull(value,
                StringDecoder.decode("")));
    }

    /**
     * A function that returns null also produces an empty holder.
     */
    public <S> Optional2<S> map(
            @NotNull Function<? super T, ? extends S> function) {
        return new Optional2<>((value == null) ? null : function.apply(value));
    }

    /**
     * Backs empty(), so each call to empty() creates a new instance rather than sharing one.
     */
    private Optional2() {
        value = null;
    }

}
