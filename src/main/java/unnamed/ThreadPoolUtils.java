/*
 * Builds thread pools whose threads carry a name prefix and idle out after 15 seconds.
 * newFixedThreadPool feeds an unbounded queue into createThreadPool, which gives core and maximum
 * the same size and lets core threads time out, so an idle pool shrinks to zero threads.
 * newCachedThreadPool starts with no threads and hands each task straight to a thread.
 * NamedThreadFactory makes every pool thread non-daemon and gives it normal priority.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtils {

    private static final int KEEP_ALIVE_SECONDS = 15;

    public static ThreadPoolExecutor newFixedThreadPool(int nThreads, String prefixName) {
        LinkedBlockingQueue<Runnable> runnableQueue = new LinkedBlockingQueue<>();
        return createThreadPool(nThreads, runnableQueue, prefixName);
    }

    public static ThreadPoolExecutor createThreadPool(int nThreads, LinkedBlockingQueue<Runnable> runnableQueue, String prefixName) {
        // With an unbounded queue the maximum never comes into play: extra tasks wait in the queue
        // instead of spawning threads, so at most nThreads run at once.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(nThreads, nThreads,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                runnableQueue, new NamedThreadFactory(prefixName));

        // Without this call, core threads would stay alive forever even when idle.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    public static ThreadPoolExecutor newCachedThreadPool(String prefixName) {
        // SynchronousQueue holds no tasks, so each submit either reuses an idle thread or starts a
        // new one, with no practical upper bound on thread count.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new NamedThreadFactory(prefixName));
    }

    public static class NamedThreadFactory implements ThreadFactory {

        private final static AtomicInteger POOL_COUNTER = new AtomicInteger(1);
        /**
         * The counter belongs to each factory: its first thread gets the prefix plus 1, its next
         * gets plus 2, and so on.
         */
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        private final ThreadGroup group;
        private final String namePrefix;


        public NamedThreadFactory(String prefixName) {
            // The group is captured when the factory is built, so threads join the constructing
            // thread's group.
            this.group = Thread.currentThread().getThreadGroup();
            this.namePrefix = DownloadUtils.threadName(prefixName);
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // A stack size of 0 leaves the size to the platform default.
            Thread thread = new Thread(group, runnable, namePrefix + threadCounter.getAndIncrement(), 0L);

            // New threads inherit daemon status and priority from whichever thread calls
            // newThread; these resets keep every pool thread uniform.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }

            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }

            return thread;
        }
    }
}
