package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Keeps the app's created activities, the one last resumed, and whether the app is in the foreground. */
public class ActivityStateManager {

    private static final ActivityStateManager INSTANCE = new ActivityStateManager();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> current;
    private boolean foreground;

    public static ActivityStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onCreated(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a.isFinishing()) {
                it.remove();
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void onResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public boolean isForeground() {
        return foreground;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
        if (foreground) {
            ForegroundNotifier2.onForeground();
        }
    }
}
