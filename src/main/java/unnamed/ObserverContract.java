package unnamed;

/** Base of the ActivityListenerContract family of reflection element interfaces. */
public interface ObserverContract {
}
