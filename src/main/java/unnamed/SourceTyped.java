package unnamed;

/** Side of a TypedConverter that names its source type. */
public interface SourceTyped<T> {
}
