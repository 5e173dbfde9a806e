/*
 * Lets an object expose its ClassProto type, declared never null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface HasType {

    /**
     * Get type.
     */
    @NotNull
    ClassProto getType();
}
