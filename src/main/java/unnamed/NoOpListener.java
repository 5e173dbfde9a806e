/*
 * An AdTracker whose onEvent ignores every event it is given.
 */
package unnamed;

public class NoOpListener implements AdTracker {

    @Override
    public void onEvent(AppInfo2 appInfo) {
        // 空实现
    }
}
