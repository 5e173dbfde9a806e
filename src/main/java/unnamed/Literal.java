package unnamed;

/** Base of SubstitutableType. */
public interface Literal {
}
