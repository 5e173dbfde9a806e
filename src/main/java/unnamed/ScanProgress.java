package unnamed;

/** State of a running file scan (CacheCleaner keeps one). */
public class ScanProgress {

    public volatile boolean scanning;
    public volatile long scannedSize;
}
