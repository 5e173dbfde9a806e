package unnamed;

/** Base of ItemDataListener. */
public interface ItemDataSource {
}
