package unnamed;

public interface ActivityListenerContract extends ObserverContract {
}
