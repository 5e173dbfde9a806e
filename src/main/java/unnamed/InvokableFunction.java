package unnamed;

/** A no-argument function; the same thing as Supplier2 (Kotlin's Function0). */
public interface InvokableFunction<T> extends Supplier2<T> {
}
