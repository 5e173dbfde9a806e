package unnamed;

import kotlin.reflect.jvm.internal.impl.name.Name;

import org.jetbrains.annotations.NotNull;

/**
 * An element that has a name.
 */
public interface Named {
    @NotNull
    Name getName();
}
