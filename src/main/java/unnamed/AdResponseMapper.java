/*
 * Maps a non-null ClassDescriptor2 to a ClassDescriptor, possibly returning null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdResponseMapper {
    @Nullable
    ClassDescriptor transform(@NotNull ClassDescriptor2 descriptor);
}
