package unnamed;

/** A callable member of the reflection model (base of ExtendedAdInterface2). */
public interface Block {
}
