package unnamed;

/** The result type of callbacks that return nothing (Kotlin's Unit under the app's name); Java callbacks return null. */
public final class VoidResult {
    private VoidResult() {
    }
}
