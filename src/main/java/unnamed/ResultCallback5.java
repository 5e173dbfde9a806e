/*
 * Callback notified with the AppInfo2 whose task has changed.
 */
package unnamed;

public interface ResultCallback5 {
    void onTaskChanged(AppInfo2 appInfo);
}
