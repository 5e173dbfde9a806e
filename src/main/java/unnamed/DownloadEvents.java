package unnamed;

/** Download event types. */
public final class DownloadEvents {
    private DownloadEvents() {
    }

    /** A party that takes a download's events. */
    public interface EventListener {
    }
}
