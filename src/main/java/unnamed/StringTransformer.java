package unnamed;

/**
 * Turns a string into its escaped form (Guava's Escaper).
 */
public abstract class StringTransformer {
    public abstract String transform(String s);
}
