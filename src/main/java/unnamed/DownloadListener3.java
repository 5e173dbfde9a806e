package unnamed;

/** A listener of download events: {@link #accept} chooses the events it takes, {@link #onEvent} handles one. */
public class DownloadListener3 {
    public boolean accept(NamedTask event) {
        return true;
    }

    /** @return whether the event was consumed */
    public boolean onEvent(NamedTask event) {
        return false;
    }
}
