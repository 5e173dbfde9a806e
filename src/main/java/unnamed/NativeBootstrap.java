package unnamed;

/**
 * State of the keep-alive guard: the service it watches and whether the native guard process is up.
 */
public final class NativeBootstrap {
    /** The guarded service and its guard settings. */
    public static ServiceConfig listener = new ServiceConfig();
    /** Whether the native guard process has started; it never does on this host. */
    public static boolean ready;

    private NativeBootstrap() {
    }
}
