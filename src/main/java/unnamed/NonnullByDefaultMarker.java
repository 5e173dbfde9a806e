/*
 * Empty interface annotated so that method parameters in its scope count as non-null by default.
 */
package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface NonnullByDefaultMarker {
}
