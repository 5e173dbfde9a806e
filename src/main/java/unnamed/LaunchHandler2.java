/*
 * Defines a chain link that tries a launch URL and holds the next handler.
 */
package unnamed;

import android.content.Context;

public interface LaunchHandler2 {

    void setNextHandle(LaunchHandler2 nextHandler);

    boolean doLaunch(Context context, String launchUrl);

    LaunchHandler2 getNextLaunchHandle();
}
