/*
 * A HasType that also provides a ClassProto result that is never null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ResultProvider extends HasType {
    @NotNull ClassProto getResult();
}
