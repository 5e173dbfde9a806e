/*
 * Contract for objects that expose a non-null file path and a non-null Position.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.incremental.components.Position;

import org.jetbrains.annotations.NotNull;

public interface LocatedFile {
    @NotNull
    String getFilePath();

    @NotNull
    Position getPosition();
}
