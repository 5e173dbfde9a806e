package unnamed;

/** Listener of download-task events of promoted apps (AdTrackerB, NoOpListener; made by ProviderFactory). */
public interface AdTracker {

    void onEvent(AppInfo2 appInfo);
}
