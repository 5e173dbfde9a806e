/*
 * Extends ExtendedAdInterface2 with a non-null configuration and a loaded-state check.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface AdProvider extends ExtendedAdInterface2 {
    @NotNull
    AdConfig2 getConfig();

    boolean isLoaded();
}
