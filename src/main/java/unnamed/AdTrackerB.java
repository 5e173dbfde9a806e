/*
 * AdTracker whose onEvent accepts an AppInfo2 and does nothing with it.
 */
package unnamed;

public class AdTrackerB implements AdTracker {

    @Override
    public void onEvent(AppInfo2 appInfo2) {
    }

}
