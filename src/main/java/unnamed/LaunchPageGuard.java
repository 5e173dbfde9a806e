/*
 * Asks an optional filter class supplied through the SDK params whether a runnable should be
 * intercepted. It returns false when there is no runnable or no filter.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class LaunchPageGuard {
    private static RunnableFilter<Runnable> checker;


    /**
     * The filter class is instantiated by reflection on first use and cached. If instantiation
     * throws, checker stays null and the next call tries again.
     */
    @SuppressWarnings("unchecked")
    public static boolean shouldIntercept(Runnable runnable) {
        if (runnable != null) {
            if (checker == null && SceneAdSdk.getParams() != null && SceneAdSdk.getParams().getLaunchPageChecker() != null) {
                try {
                    checker = (RunnableFilter<Runnable>) SceneAdSdk.getParams().getLaunchPageChecker().newInstance();
                } catch (Exception ignore) {
                }
            }
            if (checker != null) {
                return checker.intercept(runnable);
            }
        }
        return false;
    }
}
