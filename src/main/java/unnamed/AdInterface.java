package unnamed;

/** Marks a tools class whose public members are its API (kept as they are by obfuscation). */
public interface AdInterface {
}
