package unnamed;

/** The source ItemDataListener is told its items came from. */
public interface ResourceSource {
}
