package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * An element that has a name.
 */
public interface Named {
    @NotNull
    Name getName();
}
