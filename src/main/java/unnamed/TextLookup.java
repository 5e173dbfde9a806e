/*
 * Looks up text by int code: an existence check plus two lookups that return non-null strings.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TextLookup {

    boolean hasEntry(int code);
    @NotNull
    String getDisplayName(int code);
    @NotNull
    String getString(int code);
}
