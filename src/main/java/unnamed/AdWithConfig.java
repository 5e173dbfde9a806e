/*
 * Declares an ad type that, besides what HasType provides, must supply a non-null ClassDescriptor
 * configuration.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface AdWithConfig extends HasType {

    @NotNull
    ClassDescriptor getConfig();
}
