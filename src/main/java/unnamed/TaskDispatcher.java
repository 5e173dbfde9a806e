/*
 * Singleton dispatcher that runs download start handlers on a three-thread pool from
 * FileDownloadExecutors, backed by an unbounded LinkedBlockingQueue. Each handler is wrapped in an
 * ExpirableTask. Queued wrappers can be expired by listener, removed by handler, or all dropped by
 * shutting the pool down and building a new pool and queue. The public methods are synchronized on
 * the dispatcher, so these operations do not interleave. Loading InstanceHolder creates the
 * instance and sets a DefaultListener on MessageDispatcher2.
 */
package unnamed;

import com.liulishuo.filedownloader.util.FileDownloadExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskDispatcher {

    private final TaskExecutor executor;

    public static TaskDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    public TaskDispatcher() {
        executor = new TaskExecutor();
    }

    /**
     * Will cancel all queued tasks relative to the listener.
     */
    public synchronized void expire(final DownloadListener listener) {
        executor.expireByListener(listener);
    }

    public synchronized void dequeue(final DownloadTask.StartHandler task) {
        executor.remove(task);
    }

    /**
     * Drops all queued tasks and starts over with a new pool.
     */
    public synchronized void expireAll() {
        executor.shutdownAndReset();
    }

    /**
     * Adds the task to the pool; it may wait in the queue before it runs.
     */
    public synchronized void enqueue(final DownloadTask.StartHandler task) {
        executor.execute(task);
    }

    /**
     * Wraps one handler. The expired flag is checked at the start of run, so a wrapper marked
     * after a worker has already taken it still skips start.
     */
    public static class ExpirableTask implements Runnable {
        private final DownloadTask.StartHandler task;
        private boolean expired;

        public ExpirableTask(DownloadTask.StartHandler task) {
            this.task = task;
            this.expired = false;
        }

        public void markExpired() {
            this.expired = true;
        }

        public boolean matchesListener(DownloadListener listener) {
            return task != null && task.offer(listener);
        }

        @Override
        public boolean equals(final Object obj) {
            // Also equal to the wrapped handler itself. This is how remove finds a wrapper by
            // comparing it with a bare handler.
            return super.equals(obj) || obj == task;
        }

        @Override
        public void run() {
            if (expired) {
                return;
            }
            task.start();
        }
    }

    public static class TaskExecutor {

        private ThreadPoolExecutor pool;
        private LinkedBlockingQueue<Runnable> queue;

        public TaskExecutor() {
            createPool();
        }

        private void createPool() {
            pool = FileDownloadExecutors.newDefaultThreadPool(
                    3,
                    (queue = new LinkedBlockingQueue<>()),
                    "LauncherTask"
            );
        }

        public void execute(final DownloadTask.StartHandler task) {
            pool.execute(new ExpirableTask(task));
        }

        /**
         * A null listener is logged and ignored. Wrappers are marked expired before removal, so
         * one that a worker takes between the scan and removal still does nothing.
         */
        public void expireByListener(final DownloadListener listener) {
            if (listener == null) {
                DownloadLogger.warn(this, "want to expire by listener, but the listener provided is null");
                return;
            }

            List<Runnable> tasksMatchListener = new ArrayList<>();
            for (Runnable runnable : queue) {
                // The cast holds because execute wraps every handler before queuing it.
                ExpirableTask expirableTask = (ExpirableTask) runnable;
                if (expirableTask.matchesListener(listener)) {
                    expirableTask.markExpired();
                    tasksMatchListener.add(runnable);
                }

            }

            if (tasksMatchListener.isEmpty()) {
                return;
            }

            if (DownloadLogger.enabled) {
                DownloadLogger.log(this, "expire %d tasks with listener[%s]", tasksMatchListener.size(),
                        listener);
            }
            for (Runnable runnable : tasksMatchListener) {
                pool.remove(runnable);
            }
        }

        /**
         * Removes only the first waiting wrapper that matches. A handler already running is
         * unaffected.
         */
        public void remove(final DownloadTask.StartHandler task) {
            for (Runnable runnable : queue) {
                if (runnable.equals(task)) {
                    queue.remove(runnable);
                    break;
                }
            }
        }

        /**
         * The count is read before shutdownNow, which interrupts running tasks and discards queued
         * ones. createPool then replaces both the pool and the queue fields, so later calls use
         * the new ones.
         */
        public void shutdownAndReset() {
            if (DownloadLogger.enabled) {
                DownloadLogger.log(this, "expire %d tasks", queue.size());
            }
            pool.shutdownNow();

            // reset create
            createPool();
        }
    }

    public static class InstanceHolder {
        private static final TaskDispatcher INSTANCE = new TaskDispatcher();

        static {
            // Runs once, on the first use of InstanceHolder.
            MessageDispatcher2.getInstance().setReceiver(new DefaultListener());
        }

        private InstanceHolder() {
        }

        public static TaskDispatcher getInstance() {
            return INSTANCE;
        }
    }
}
