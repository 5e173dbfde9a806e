/*
 * A process-wide singleton that tracks app download tasks by id and gives each distinct source one
 * downloader. It turns downloader callbacks and package-install events into status changes.
 * setTaskStatus updates a task under the instance lock, posts a per-task notice to
 * TaskChangeListeners on the UI thread and reports a statistics event. Adding or removing a task
 * posts the whole list to ConfigCallback2 observers. The constructor subscribes to the EventBus,
 * so a foreground event with what == 1 can show a TaskDialog for a task whose download has
 * completed.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.obraren.sceneadsdk.adcore.ad.reward_download.view.TaskDialog;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;
import com.obraren.sceneadsdk.base.utils.toast.ToastUtils;
import com.obraren.sceneadsdk.model.event.NotifyChangeForegroundEvent;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadTaskManager3 {
    private static final String TAG = StringDecoder.decode("");

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile DownloadTaskManager3 instance;

    /**
     * Keyed by getAppId(). addTask never replaces an entry that already exists for the same id.
     */
    private Map<String, AppInfo2> tasks = new HashMap<>();
    /**
     * One downloader per getAppDescription() value. It is created lazily in addTask and shared by
     * every task with that value.
     */
    private Map<String, BaseAdHandler> downloaders = new HashMap<>();

    /**
     * Both listener lists change only under the instance lock. The add methods ignore null and
     * duplicates by equals.
     */
    private List<TaskChangeListener> taskListeners = new LinkedList<>();
    private List<ConfigCallback2> listObservers = new LinkedList<>();

    /**
     * Reached only through getInstance. Registering with the default EventBus is what routes
     * NotifyChangeForegroundEvent to handleChangeForeground.
     */
    private DownloadTaskManager3() {
        SceneAdSdk.registerInstallReceiver();
        EventBus.getDefault().register(this);
    }

    public static DownloadTaskManager3 getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager3.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager3();
                }
            }
        }
        return instance;
    }

    /**
     * Per package name, how many TaskDialogs have been shown. The limit is two per package, and
     * the counts live only in this instance's memory.
     */
    private Map<String, Integer> dialogShowCounts = new HashMap<>();
    /**
     * Shows at most one dialog per call and does nothing without a top activity. The first task
     * with status -2, a non-empty package name and a count below 2 gets the dialog, and the method
     * then returns. Example: a package already shown twice is skipped, and the loop moves on to
     * the next matching task.
     */
    private synchronized void maybeShowTaskDialog() {
        final Activity activity = SceneAdSdk.getTopActivity();
        if (activity == null) {
            return;
        }
        Collection<AppInfo2> taskCollection = getAllTasks();
        if (taskCollection == null) {
            return;
        }

        for (AppInfo2 task : taskCollection) {
            if (task.getStatus() == -2
                    && !TextUtils.isEmpty(task.getPackageName())){
                Integer dialogShowCount = dialogShowCounts.get(task.getPackageName());
                if (dialogShowCount == null){
                    dialogShowCount = 0;
                }
                if (dialogShowCount < 2) {
                    TaskDialog taskDialog = new TaskDialog(activity);
                    taskDialog.show();

                    dialogShowCount++;
                    dialogShowCounts.put(task.getPackageName(), dialogShowCount);
                    return;
                }
            }
        }
    }

    /**
     * Observers receive a LinkedList copy of the current values, not the map's live values view.
     */
    private void notifyTaskListChanged() {
        List<AppInfo2> tmps = new LinkedList<>(tasks.values());
        for (ConfigCallback2 tmp : listObservers) {
            tmp.onConfigsLoaded(tmps);
        }
    }

    private void notifyTaskChanged(AppInfo2 conf) {
        for (TaskChangeListener tmp : taskListeners) {
            tmp.onTaskChanged(conf);
        }
    }

    /**
     * Whatever thread changed the map, observers are called on the UI thread.
     */
    private void postListChanged() {
        ThreadUtils.runInUIThread(() -> notifyTaskListChanged());
    }

    /**
     * Unknown keys are ignored: no status change, notice or statistics event. Within this class
     * the status values are -1, 0, -2 and 1, set by onDownloadStart, onDownloadFailed,
     * onDownloadComplete and onPackageInstalled respectively.
     */
    private void setTaskStatus(String key, int status) {
        synchronized (this) {
            final AppInfo2 task = tasks.get(key);

            if (task != null) {
                task.setStatus(status);

                // Listeners receive the same mutable task object that is stored in the map.
                ThreadUtils.runInUIThread(() -> notifyTaskChanged(task));

                reportStatus(task.getAppName(), status);
            }
        }
    }

    /**
     * Statuses -2, 1 and 2 each select their own event type. Any other status, including -1 and 0,
     * keeps the default type.
     */
    private void reportStatus(String title, int status) {
        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), title);
        String type = StringDecoder.decode("");
        switch (status) {
            case -2:
                type = StringDecoder.decode("");
                break;
            case 1:
                type = StringDecoder.decode("");
                break;
            case 2:
                type = StringDecoder.decode("");
                break;
        }

        map.put(StringDecoder.decode(""), type);
        StatisticsManager.getIns(SceneAdSdk.getApplication()).doStatistics(StringDecoder.decode(""), map);
    }

    /**
     * Set on every downloader that addTask creates, so every source reports into the same task
     * table, keyed by task id.
     */
    private TaskStateListener downloadCallback = new TaskStateListener() {
        @Override
        public void onDownloadFailed(String key) {
            setTaskStatus(key, 0);

            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            AppInfo2 task = (AppInfo2) getTaskMap(DownloadTaskManager3.this).get(key);
            if (task != null) {
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
                // The toast is scheduled only if the key still names a task, and it appears after
                // a 250 ms delay.
                ThreadUtils.runInUIThreadDelayed(() -> ToastUtils.makeText(SceneAdSdk.getApplication(), StringDecoder.decode(""), Toast.LENGTH_LONG).show(), 250);
            }
        }

        @Override
        public void onDownloadComplete(String key) {
            setTaskStatus(key, -2);

            AppInfo2 task = (AppInfo2) getTaskMap(DownloadTaskManager3.this).get(key);
            if (task != null) {
                ThreadUtils.runInUIThread(() -> ToastUtils.makeText(SceneAdSdk.getApplication(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show());
            }
        }

        // Progress changes nothing, so a running task keeps status -1 until it completes or fails.
        @Override
        public void onDownloadProgress(String key) {

        }

        @Override
        public void onDownloadStart(String key) {
            setTaskStatus(key, -1);
        }
    };

    /**
     * Marks every task whose package name matches as installed, since several tasks may share a
     * package. setTaskStatus locks the same monitor again, which Java allows re-entrantly. The
     * toast fires only when some task is also keyed by the package name itself.
     */
    public void onPackageInstalled(String packageName) {
        synchronized (DownloadTaskManager3.this) {
            for (Map.Entry<String, AppInfo2> entry : tasks.entrySet()) {
                final AppInfo2 task = entry.getValue();

                if (task != null && TextUtils.equals(task.getPackageName(), packageName)) {
                    setTaskStatus(entry.getKey(), 1);

                    if (tasks.get(packageName) != null) {
                        ThreadUtils.runInUIThread(() -> ToastUtils.makeText(SceneAdSdk.getApplication(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show());
                    }
                }
            }
        }
    }

    public void addTaskListener(TaskChangeListener taskListener) {
        if (taskListener != null) {
            synchronized (this) {
                if (!taskListeners.contains(taskListener)) {
                    taskListeners.add(taskListener);
                }
            }
        }
    }

    public void addListObserver(ConfigCallback2 listener) {
        if (listener != null) {
            synchronized (this) {
                if (!listObservers.contains(listener)) {
                    listObservers.add(listener);
                }
            }
        }
    }

    public void removeTaskListener(TaskChangeListener taskListener) {
        if (taskListener != null) {
            synchronized (this) {
                taskListeners.remove(taskListener);
            }
        }
    }

    public void removeListObserver(ConfigCallback2 ob) {
        if (ob != null) {
            synchronized (this) {
                listObservers.remove(ob);
            }
        }
    }

    /**
     * Returns the map object itself, not a copy.
     */
    public static Map getTaskMap(DownloadTaskManager3 downloadTaskManager3) {
        return downloadTaskManager3.tasks;
    }

    /**
     * Returns the map's live values view. The lock covers only fetching the view, not any later
     * iteration over it.
     */
    public Collection<AppInfo2> getAllTasks() {
        synchronized (this) {
            return tasks.values();
        }
    }

    public AppInfo2 getTask(String key) {
        return tasks.get(key);
    }

    /**
     * Null is ignored. A downloader for a new source is created before the id check runs, so a
     * task whose id is already present can still create one. The list notice is posted either way.
     */
    public void addTask(AppInfo2 task) {
        if (task != null) {
            synchronized (this) {
                final String source = task.getAppDescription();
                if (downloaders.get(source) == null) {
                    BaseAdHandler downloader = DownloaderFactory.create(source);
                    downloader.setTaskStateListener(downloadCallback);
                    downloaders.put(source, downloader);
                }


                // The first task added wins: adding again with the same id leaves the original
                // object in place.
                if (!tasks.containsKey(task.getAppId())) {
                    tasks.put(task.getAppId(), task);
                }

                postListChanged();
            }
        }
    }

    public void removeTask(AppInfo2 task) {
        if (task != null) {
            removeTaskByKey(task.getAppId());
        }
    }

    /**
     * Posts a list notice even when the key was not present.
     */
    public void removeTaskByKey(String key) {
        synchronized (this) {
            tasks.remove(key);

            postListChanged();
        }
    }

    public void validateTask(AppInfo2 task) {
        if (task != null && TextUtils.isEmpty(task.getAppId())) {
        }
    }

    /**
     * EventBus delivers this on the main thread. Only what == 1 triggers the dialog check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeForeground(NotifyChangeForegroundEvent event){
        if (event == null){
            return;
        }

        if (event.getWhat() == 1) {
            maybeShowTaskDialog();
        }
    }
}
