/*
 * Loads a value for a key from a default supplier and never returns null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ValueLoader<K, V> {
    @NotNull
    V loadValue(K key, @NotNull Supplier2<? extends V> defaultValue);
}
