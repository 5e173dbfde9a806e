package unnamed;

/** Handles the response of a finished HTTP connection. */
public interface EventListener {
    void handleEvent(HttpConnection connection) throws Throwable;
}
