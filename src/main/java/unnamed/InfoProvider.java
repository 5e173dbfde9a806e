/*
 * Exposes two non-null values: a BoundsNode and a ClassProto.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface InfoProvider {
    
    @NotNull
    BoundsNode getPrimaryInfo();
    
    @NotNull
    ClassProto getSecondaryInfo();
}
