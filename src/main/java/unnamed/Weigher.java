package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible
@FunctionalInterface
public interface Weigher<K, V> {
  /**
   * Returns the weight of a given entry.
   *
   * @param key the key to weigh
   * @param value the value to weigh
   * @return the weight of the entry
   */
  int weigh(K key, V value);
}
