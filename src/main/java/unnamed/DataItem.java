package unnamed;

/** An item ItemDataListener receives. */
public interface DataItem {
}
