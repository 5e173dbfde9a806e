package unnamed;

/**
 * Told whether an app bar is fully expanded (content at top) or fully collapsed (content at bottom).
 */
public interface OffsetCallback {
    void onStateChanged(boolean atTop, boolean atBottom);
}
