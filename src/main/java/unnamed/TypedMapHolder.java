package unnamed;

/** A concurrent cache made by StorageManager.createConcurrentCache. */
public interface TypedMapHolder<K, V> {
}
