package unnamed;

/** Side of a TypedConverter that names its result type. */
public interface ResultTyped<R> {
}
