/*
 * Turns Android's application-wide activity callbacks into four events (created, foreground,
 * background and destroyed) and passes them to listeners held in one static list. Call register
 * once with the Application. In the main process it first resets two stored values, then installs
 * callbacks that keep a started-activity count and a background flag in MmkvStore. Foreground is
 * set when the count reaches one. Background is chosen when the count drops to zero outside a
 * configuration change. Every callback is also reported to Analytics with its own numeric code.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 活跃Activity分发器
 */
public class ActivityLifecycleDispatcher {
    /**
     * Key of the stored int that register sets to 0, only when running in the main process.
     */
    private static final String resetCountKey = StringDecoder.decode("");
    /**
     * Key of the stored boolean that register sets to false, only when running in the main
     * process.
     */
    private static final String resetFlagKey = StringDecoder.decode("");
    /**
     * Shared by the whole process. The copy-on-write list lets each dispatch loop iterate a
     * snapshot, so a listener can add or remove listeners from inside a callback without breaking
     * the loop. Null entries are allowed here and skipped at dispatch.
     */
    private static CopyOnWriteArrayList<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Calls onCreated on each non-null listener in the order they were added.
     */
    private static void dispatchCreated(Activity activity) {
        for (LifecycleListener lifecycleListener : listeners) {
            if (lifecycleListener != null) {
                lifecycleListener.onCreated(activity);
            }
        }
    }

    /**
     * Public entry point, so an event can be fired without a real lifecycle callback.
     */
    public static void notifyCreated(Activity activity) {
        dispatchCreated(activity);
    }

    public static void notifyForeground(Activity activity) {
        dispatchForeground(activity);
    }

    public static void notifyBackground(Activity activity) {
        dispatchBackground(activity);
    }

    public static void notifyDestroyed(Activity activity) {
        dispatchDestroyed(activity);
    }

    /**
     * Receives the events fanned out by the dispatch methods, all on the thread that delivered the
     * lifecycle callback.
     */
    public interface LifecycleListener {
        void onCreated(Activity activity);
        void onForeground(Activity activity);
        void onBackground(Activity activity);
        void onActivityDestroyed(Activity activity);
    }

    private static void dispatchForeground(Activity activity) {
        for (LifecycleListener lifecycleListener : listeners) {
            if (lifecycleListener != null) {
                lifecycleListener.onForeground(activity);
            }
        }
    }

    /**
     * contains compares with equals, so a listener equal to one already present is not added a
     * second time.
     */
    public static void addListener(LifecycleListener lifecycleListener) {
        if (!listeners.contains(lifecycleListener)) {
            listeners.add(lifecycleListener);
        }
    }

    public static void register(Application application) {
        // Resets the stored values only when the package name matches the current process name,
        // which is the main process. Other processes keep the values as they are.
        if (application.getPackageName().equals(AppPackageUtils.getProcessName())) {
            MmkvStore.putInt(resetCountKey, 0);
            MmkvStore.putBoolean(resetFlagKey, false);
        }
        // 通过已启动Activity的计数判断应用前后台切换
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                notifyCreated(activity);
                Analytics.track(StringDecoder.decode(""), 1);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Runs before any counting, so it is set on every start, whether or not the app is
                // coming back from background.
                FeatureFlags.setFlagSecond(true);
                DebugLog2.debug(StringDecoder.decode(""), StringDecoder.decode("") + activity.getClass().getCanonicalName());
                Analytics.track(StringDecoder.decode(""), 2);
                // Reads the stored count, adds one and writes it back on each activity start.
                MmkvStore.putInt(StringDecoder.decode(""), MmkvStore.getInt(StringDecoder.decode(""), 0) + 1);
                // A value of 1 means this is the first started activity, so the app is marked as
                // being in the foreground.
                if (MmkvStore.getInt(StringDecoder.decode(""), 0) == 1) {
                    ActivityStateManager.getInstance().setForeground(true);
                }
                // The flag is cleared before dispatching, so a set flag produces only one
                // onForeground call.
                if (MmkvStore.getBoolean(StringDecoder.decode(""), false)) {
                    DebugLog2.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                    MmkvStore.putBoolean(StringDecoder.decode(""), false);
                    notifyForeground(activity);
                    Analytics.track(StringDecoder.decode(""), 11);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                DebugLog2.debug(StringDecoder.decode(""), StringDecoder.decode("") + activity.getClass().getCanonicalName());
                Analytics.track(StringDecoder.decode(""), 3);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                DebugLog2.debug(StringDecoder.decode(""), StringDecoder.decode("") + activity.getClass().getCanonicalName());
                Analytics.track(StringDecoder.decode(""), 4);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                DebugLog2.debug(StringDecoder.decode(""), StringDecoder.decode("") + activity.getClass().getCanonicalName());
                Analytics.track(StringDecoder.decode(""), 5);
                // With two activities started the count is 2. Stopping one gives 1, so there is no
                // background event. Stopping the last one gives 0.
                int newCount =  MmkvStore.getInt(StringDecoder.decode(""), 0) - 1;
                MmkvStore.putInt(StringDecoder.decode(""), newCount);
                // 旋转等配置变化时活动马上重建，不算进入后台
                boolean toBackground = newCount == 0 && !activity.isChangingConfigurations();
                // Written on every stop, so the stored flag is false whenever this stop does not
                // move the app to background.
                MmkvStore.putBoolean(StringDecoder.decode(""), toBackground);
                if (toBackground) {
                    DebugLog2.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                    // Listeners hear about background before ActivityStateManager is switched to
                    // not-foreground.
                    notifyBackground(activity);
                    ActivityStateManager.getInstance().setForeground(false);
                    Analytics.track(StringDecoder.decode(""), 12);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                notifyDestroyed(activity);
                Analytics.track(StringDecoder.decode(""), 6);
            }
        });
    }

    private static void dispatchBackground(Activity activity) {
        for (LifecycleListener lifecycleListener : listeners) {
            if (lifecycleListener != null) {
                lifecycleListener.onBackground(activity);
            }
        }
    }

    private static void dispatchDestroyed(Activity activity) {
        for (LifecycleListener lifecycleListener : listeners) {
            if (lifecycleListener != null) {
                lifecycleListener.onActivityDestroyed(activity);
            }
        }
    }

    /**
     * Finds the entry by identity (==), then remove deletes the first element equal to it. A
     * listener that was never added is ignored.
     */
    public static void removeListener(LifecycleListener lifecycleListener) {
        LifecycleListener removeListener = null;
        for (LifecycleListener listener : listeners) {
            if (lifecycleListener == listener) {
                removeListener = listener;
                break;
            }
        }
        if (removeListener != null) {
            listeners.remove(removeListener);
        }
    }
}
