package unnamed;

/** Receives a plugin task's status to pass on to the page: the status, the task's key and optional detail. */
public interface PluginCallback {

    void onStatus(String... args);
}
