package unnamed;

/** Base of ReadyCheckable. */
public interface AdLifecycle {
}
