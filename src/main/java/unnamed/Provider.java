package unnamed;

/** A lazily computed value that may be null, read with invoke() (made by StorageManager.createNullableLazy). */
public interface Provider<T> extends Supplier2<T> {
}
