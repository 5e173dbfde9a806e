package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 在后台线程按固定间隔重复执行任务的计时器，可暂停与恢复（ActivityUsageTracker 的上报计时）
 */
public class RepeatingTimer {

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private Runnable task;
    private long periodMillis;
    private ScheduledFuture<?> future;

    public synchronized void schedule(Runnable task, long delayMillis, long periodMillis) {
        this.task = task;
        this.periodMillis = periodMillis;
        future = executor.scheduleAtFixedRate(task, delayMillis, periodMillis, TimeUnit.MILLISECONDS);
    }

    public synchronized void pause() {
        if (future != null) {
            future.cancel(false);
            future = null;
        }
    }

    public synchronized void resume() {
        if (future == null && task != null) {
            future = executor.scheduleAtFixedRate(task, periodMillis, periodMillis, TimeUnit.MILLISECONDS);
        }
    }
}
