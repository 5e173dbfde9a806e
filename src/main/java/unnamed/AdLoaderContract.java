/*
 * Ad component that exposes its strategy and settings and can copy itself.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface AdLoaderContract extends AdComponent {

    @NotNull
    AdStrategy getAdStrategy();

    @NotNull
    AdSettings getAdSettings();

    @NotNull
    AdLoaderContract copyWithStrategy();
}
