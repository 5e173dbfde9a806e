package unnamed;

import android.content.Context;
import android.content.Intent;

/** Links the app to its boost animation screen and service: warms them up at start, stops and clears them. */
public class AnimationBridge {

    private static final String ANIMATE_ACTIVITY = "com.lorvaria.cleaner.anim.AnimateActivity";
    private static final String ANIMATE_SERVICE = "com.lorvaria.cleaner.anim.AnimateService";

    private static AnimationBridge instance;

    private final Context context;
    private boolean preloaded;

    private AnimationBridge(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AnimationBridge getInstance(Context context) {
        if (instance == null) {
            instance = new AnimationBridge(context);
        }
        return instance;
    }

    /** Loads the animation classes in the background ahead of their first use. */
    public void preload() {
        if (preloaded) {
            return;
        }
        preloaded = true;
        ForegroundNotifier2.execute(() -> {
            for (String name : new String[]{ANIMATE_ACTIVITY, ANIMATE_SERVICE}) {
                try {
                    Class.forName(name, true, context.getClassLoader());
                } catch (ClassNotFoundException ignored) {
                    // not in this build
                }
            }
        });
    }

    public void stopAll() {
        context.stopService(new Intent().setClassName(context, ANIMATE_SERVICE));
    }

    public void clearAll() {
        stopAll();
        preloaded = false;
    }
}
