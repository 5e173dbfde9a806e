/*
 * A named item that also exposes a value, which getValue() may return as null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface ValueSource extends Named3 {

    @Nullable
    Object getValue();
}
