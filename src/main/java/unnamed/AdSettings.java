package unnamed;

/** The settings AdLoaderContract carries. */
public interface AdSettings {
}
