package unnamed;

/** What ItemMapper maps a class id to. */
public interface MappedItem {
}
