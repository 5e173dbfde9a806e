/*
 * A GWT-compatible narrowing of java.util.Function whose apply result callers may ignore without
 * Error Prone warnings.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.function.Function;

@FunctionalInterface
@GwtCompatible
public interface FunctionCompat<F, T> extends Function<F, T> {
    @Override
    @CanIgnoreReturnValue
    T apply(F input);

    @Override
    boolean equals(Object object);
}
