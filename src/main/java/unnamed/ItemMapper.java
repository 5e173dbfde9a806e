package unnamed;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Maps the given key to an item; may return null.
 *
 */
public interface ItemMapper {
    @Nullable
    MappedItem mapItem(@NotNull ClassId key);
}
