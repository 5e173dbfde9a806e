package unnamed;

/** Base of ValueSource. */
public interface Named3 {
}
