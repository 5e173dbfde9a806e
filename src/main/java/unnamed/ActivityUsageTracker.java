/*
 * Times use of the app after a chosen activity is shown, and counts how often that activity is
 * opened each day. The caller supplies activity started, shown and hidden events. The count and
 * its day of year are kept in shared preferences. The first time the target activity is shown, a
 * RepeatingTimer is created. One minute later, and then every three minutes, it enqueues a
 * WorkManager job for UploadWorker carrying the elapsed milliseconds and the day's count. It then
 * posts a reset to the UI thread, so timing restarts from a fresh start time.
 */
package unnamed;

import android.app.Activity;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.obraren.sceneadsdk.activityUsageTimeUpload.UploadWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.Calendar;

/**
 * 使用 "onTargetActivityStarted()"，  "onActivityHidden"， "onActivityShown" 三个方法
 * 记录页面使用时长并上报
 *
 * 如何工作：
 *     在 onActivityShown、onActivityHidden 两个方法中计算持续时间；
 *     定时器首次延迟 1 分钟，之后每 3 分钟通过 WorkManager 上传一次使用时长；
 */
public class ActivityUsageTracker {

    // 日志 Tag
    public static final String LOG_TAG = StringDecoder.decode("");
    // 持续时间参数名
    public static final String INPUT_DURATION_KEY = StringDecoder.decode("");
    // 计数参数名
    public static final String INPUT_COUNT_KEY = StringDecoder.decode("");
    // 保存设置的 Key
    private static final String PREFERENCE_COUNT_KEY = StringDecoder.decode("");
    private static final String PREFERENCE_DAY_OF_YEAR_KEY = StringDecoder.decode("");

    // 需要忽略的页面
    public static final String[] IGNORED_ACTIVITY_NAMES = {
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    // 上传的时间间隔
    private static final int PERIOD_MS = 3 * 60 * 1000;
    // 第一次上传开始的延时
    private static final int INITIAL_DELAY_MS = 60 * 1000;

    private SharePrefenceUtils prefs;

    // 当天的打开次数
    private int dailyCount;
    // 计数对应的日期（一年中的第几天）
    private int savedDayOfYear;
    // 页面使用中开始时间
    private long sessionStartMillis;
    // 累计使用毫秒数
    private long elapsedMillis;
    // 是否已退到后台
    private boolean isBackground;
    // 指定的要统计的页面
    private final String targetActivityName;
    // 计时器
    private RepeatingTimer timer;

    /**
     * Built once in the constructor as a reference to onTimeout, so each timer tick posts the same
     * Runnable to the UI thread.
     */
    private final Runnable timeoutTask;


    /**
     * 构造函数
     *
     */
    public ActivityUsageTracker(String targetActivityName) {
        this.targetActivityName = targetActivityName;
        timeoutTask = this::onTimeout;
        sessionStartMillis = 0L;
        elapsedMillis = 0L;
        isBackground = false;
        // Runs last; it also creates prefs, which every later saveState call writes through.
        loadSavedState();
    }


    // 定时器是否已创建
    private boolean isTimerRunning() {
        return timer != null;
    }

    /**
     * 更新当天计数
     */
    private void updateDailyCount(boolean isIncrease) {
        Calendar instance = Calendar.getInstance();
        final int nowDayOfYear = instance.get(Calendar.DAY_OF_YEAR);
        // A new day restarts the count at 1 even when isIncrease is false. If day 40 was saved and
        // today is day 41, an upload reports 1. On the same day with isIncrease true, 3 becomes 4.
        if (savedDayOfYear != nowDayOfYear) {
            // 新的一天，从 1 开始计数
            dailyCount = 1;
            savedDayOfYear = nowDayOfYear;
        } else if (isIncrease) {
            dailyCount += 1;
        }
    }

    private long getElapsedSinceStart() {
        return System.currentTimeMillis() - sessionStartMillis;
    }


    // 从存储中恢复记录的数据
    private void loadSavedState() {
        prefs = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        dailyCount = prefs.getInt(PREFERENCE_COUNT_KEY);
        savedDayOfYear = prefs.getInt(PREFERENCE_DAY_OF_YEAR_KEY);

        final Calendar instance = Calendar.getInstance();
        final int nowDayOfYear = instance.get(Calendar.DAY_OF_YEAR);
        // Unlike updateDailyCount, a rollover here starts at 0 because loading records no opening;
        // the next onTargetActivityStarted raises it to 1. The reset stays in memory until
        // saveState runs.
        if (savedDayOfYear != nowDayOfYear) {
            // 新的一天，从 0 开始计数
            dailyCount = 0;
            savedDayOfYear = nowDayOfYear;
        }
    }

    // 秒数
    private int getElapsedSeconds() {
        // Integer division truncates: 125999 ms gives 125 seconds.
        return (int) (elapsedMillis / 1000);
    }

    // 判断这个页面是否需要忽略
    private boolean isIgnoredActivity(String activityName) {
        for (String ignoredName : IGNORED_ACTIVITY_NAMES) {
            // A substring test, so a name counts as ignored if it contains any listed entry
            // anywhere in it.
            if (activityName.contains(ignoredName)) {
                return true;
            }
        }

        return false;
    }

    // 检查指定的类型是否是需要上报使用的 Activity
    private boolean isTargetActivity(Activity activity) {
        // Compares the full canonical class name, so the target must be given with its package,
        // not as a simple name.
        return activity.getClass().getCanonicalName().equals(targetActivityName);
    }

    // 上报之后在主线程重置计时
    private void onTimeout() {
        LogUtils.logi(LOG_TAG, StringDecoder.decode(""));
        resetSessionTimer();
    }

    /**
     * 定时任务：上报时长以及次数，然后重置计时。
     */
    public class UsageTimerTask implements Runnable {
        private UsageTimerTask() {}

        @Override
        public void run() {
            // Upload comes first so it reads the elapsed time from the current start; only then is
            // the reset posted to clear elapsedMillis and pick a new start.
            uploadUsage();
            // 在主线程重置计时
            ThreadUtils.runInUIThread(timeoutTask);
        }
    }

    /**
     * 提交数据
     *
     * 不增加打开次数的计数
     */
    private void uploadUsage() {
        Data.Builder builder = new Data.Builder();
        // 数据计算
        elapsedMillis = getElapsedSinceStart();
        // false keeps an upload from counting as an opening, while still rolling the count over if
        // the day has changed.
        updateDailyCount(false);
        saveState();

        // The duration is sent in milliseconds; a full 3-minute period is 180000, well within int
        // range.
        final int duration = (int) elapsedMillis;
        builder.putInt(INPUT_DURATION_KEY, duration);
        builder.putInt(INPUT_COUNT_KEY, dailyCount);
        OneTimeWorkRequest uploadWork = new OneTimeWorkRequest.Builder(UploadWorker.class)
                .setInputData(builder.build())
                .build();
        WorkManager.getInstance(SceneAdSdk.getApplication()).enqueue(uploadWork);
    }

    // 重置页面开始使用的时间，为计算差值做准备
    private void resetSessionTimer() {
        // In the foreground a new period starts now. After a background pause, the flag is cleared
        // and the start is zeroed, so a later onActivityShown can take its zero-start branch and
        // resume the timer.
        if (!isBackground) {
            sessionStartMillis = System.currentTimeMillis();
        } else {
            isBackground = false;
            sessionStartMillis = 0L;
        }
        elapsedMillis = 0L;
    }

    // 保存数据
    private void saveState() {
        prefs.putInt(PREFERENCE_COUNT_KEY, dailyCount);
        prefs.putInt(PREFERENCE_DAY_OF_YEAR_KEY, savedDayOfYear);
    }

    /**
     * 指定页面时增加当天的打开次数
     */
    public void onTargetActivityStarted(Activity activity) {
        if (!isTargetActivity(activity)) {
            return;
        }
        updateDailyCount(true);
        saveState();
    }

    /**
     * 页面隐藏时更新使用时长
     */
    public void onActivityHidden(Activity activity, int currentCount) {
        if (!isTimerRunning()) {
            return;
        }

        elapsedMillis = getElapsedSinceStart();
        if (currentCount == 0) {
            // 没有可见的 Activity，认为应用退到后台
            String simpleName = activity.getClass().getSimpleName();
            // When the last activity to hide is an ignored one, this returns before pausing, so
            // the timer keeps running and isBackground stays false.
            if (isIgnoredActivity(simpleName)) {
                LogUtils.logw(LOG_TAG, StringDecoder.decode("") + activity.getClass().getSimpleName());
                return;
            }
            LogUtils.logi(LOG_TAG, StringDecoder.decode(""));
            isBackground = true;
            timer.pause();
        }

        LogUtils.logi(LOG_TAG, StringDecoder.decode("") + getElapsedSeconds() + StringDecoder.decode(""));

    }

    public void onActivityShown(Activity activity, int currentCount) {
        // 初始化定时器
        if (timer == null && isTargetActivity(activity)) {
            timer = new RepeatingTimer();
            // First upload after 60000 ms, then every 180000 ms.
            timer.schedule(new UsageTimerTask(), INITIAL_DELAY_MS, PERIOD_MS);
            LogUtils.logi(LOG_TAG, StringDecoder.decode(""));
        }

        if (!isTimerRunning()) {
            return;
        }
        LogUtils.logi(LOG_TAG, StringDecoder.decode(""));
        // A nonzero start means a session is already open, so only the elapsed time is refreshed
        // and the timer is not resumed.
        if (sessionStartMillis != 0) {
            // 计算时间差值
            elapsedMillis = getElapsedSinceStart();
            LogUtils.logi(LOG_TAG, StringDecoder.decode("") + getElapsedSeconds() + StringDecoder.decode(""));
        } else {
            String simpleName = activity.getClass().getSimpleName();
            // A zero start opens a new session, but only for a non-ignored activity, and the timer
            // is resumed with it.
            if (!isIgnoredActivity(simpleName)) {
                // 重置当前时间
                sessionStartMillis = System.currentTimeMillis();

                if (timer != null) {
                    timer.resume();
                }
                LogUtils.logi(LOG_TAG, StringDecoder.decode(""));
            } else {
                LogUtils.logw(LOG_TAG, StringDecoder.decode("") + simpleName);
            }

        }
    }
}
