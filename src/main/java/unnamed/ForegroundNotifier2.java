package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on the main thread (now, later, or once the app is in the foreground) or on a background thread. */
public final class ForegroundNotifier2 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    /** Tasks waiting for the app to come to the foreground. */
    private static final List<Runnable> PENDING = new ArrayList<>();

    private ForegroundNotifier2() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postToMainThread(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void removeCallback(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /** Runs the task on the main thread: now when already there, unless {@code alwaysPost} asks for a later turn. */
    public static void runOnMainThread(Runnable task, boolean alwaysPost) {
        if (alwaysPost) {
            MAIN.post(task);
        } else {
            runOnMainThread(task);
        }
    }

    public static void execute(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void postToBackground(Runnable task) {
        BACKGROUND.execute(task);
    }

    /** Runs the task on the main thread now if the app is in the foreground, else once it comes back to it. */
    public static void runWhenForeground(Runnable task) {
        if (ActivityStateManager.getInstance().isForeground() && Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            runWhenForegroundDelayed(task, 0);
        }
    }

    public static void runWhenForegroundDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(() -> {
            if (ActivityStateManager.getInstance().isForeground()) {
                task.run();
            } else {
                synchronized (PENDING) {
                    PENDING.add(task);
                }
            }
        }, delayMillis);
    }

    /** Called by {@link ActivityStateManager} when the app comes to the foreground: runs what waited for it. */
    static void onForeground() {
        List<Runnable> tasks;
        synchronized (PENDING) {
            tasks = new ArrayList<>(PENDING);
            PENDING.clear();
        }
        for (Runnable task : tasks) {
            MAIN.post(task);
        }
    }
}
