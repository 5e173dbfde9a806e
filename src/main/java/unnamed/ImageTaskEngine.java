/*
 * Schedules image-loading work across three executors: an internal one that decides where each
 * LoadAndDisplayImageTask runs, one for images already in the disk cache, and one for network
 * loads. Executors the engine built itself are rebuilt on demand after shutdown; custom executors
 * from the config are never shut down or replaced here. It also records which URI each ImageAware
 * is bound to and hands out one lock per URI. It holds pause, stop and network-disabled flags for
 * tasks to read, but only sets them itself.
 */
package unnamed;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 任务引擎（负责任务提交／执行、队列映射、线程池管理、暂停／恢复控制）
 */
public class ImageTaskEngine {


    public final ImageLoaderConfig config;
    private Executor cachedExecutor;
    private Executor networkExecutor;
    private Executor internalExecutor; // 内部调度用 executor（分发任务）
    private final Map<Integer, String> idUrls =
            Collections.synchronizedMap(new HashMap<Integer, String>());
    /**
     * A WeakHashMap lets a URI's lock entry disappear once its key string is no longer referenced
     * elsewhere. getUrlLock is synchronized because this map is not thread-safe.
     */
    private final Map<String, ReentrantLock> urlLocks = new WeakHashMap<>();

    // 任务控制标志
    private final AtomicBoolean paused = new AtomicBoolean(false);
    private final AtomicBoolean stopped = new AtomicBoolean(false);
    private final AtomicBoolean networkDisabled = new AtomicBoolean(false);
    /**
     * Paired with paused: resume clears the flag and then wakes every thread waiting on this
     * monitor.
     */
    private final Object pauseLock = new Object();

    public ImageTaskEngine(ImageLoaderConfig config) {
        this.config = config;
        cachedExecutor = config.cachedImageExecutor;
        networkExecutor = config.networkImageExecutor;
        internalExecutor = ImageLoaderFactory.createTaskExecutor();
    }

    private Executor createExecutor() {
        return ImageLoaderFactory.createExecutor(config.threadPoolSize
                , config.threadPriority, config.tasksProcessingType);
    }

    private void refreshShutdownExecutors() {
        // The cast assumes any executor that is not custom is an ExecutorService. A shut-down
        // custom executor is left in place.
        if (!config.customCachedExecutor && ((ExecutorService) cachedExecutor).isShutdown()) {
            cachedExecutor = createExecutor();
        }
        if (!config.customNetworkExecutor && ((ExecutorService) networkExecutor).isShutdown()) {
            networkExecutor = createExecutor();
        }
    }

    /**
     * While an entry lives, equal URI strings get the same lock, so concurrent loads of one URI
     * can take turns on it.
     */
    public synchronized ReentrantLock getUrlLock(String uri) {
        ReentrantLock lock = urlLocks.get(uri);
        if (lock == null) {
            lock = new ReentrantLock();
            urlLocks.put(uri, lock);
        }
        return lock;
    }

    // 取消绑定
    public void unregisterTask(ImageAware imageAware) {
        idUrls.remove(imageAware.getId());
    }

    // 关闭
    public void shutdown() {
        if (!config.customCachedExecutor) {
            ((ExecutorService) cachedExecutor).shutdownNow();
        }
        if (!config.customNetworkExecutor) {
            ((ExecutorService) networkExecutor).shutdownNow();
        }
        // Only the bindings and locks are dropped here. The executors are rebuilt lazily by
        // refreshShutdownExecutors on the next submission.
        idUrls.clear();
        urlLocks.clear();
    }

    // 提交任务
    public void submitTask(ProcessingTask processingTask) {
        refreshShutdownExecutors();
        networkExecutor.execute(processingTask);
    }

    // 提交执行LoadAndDisplayImageTask
    public void dispatchLoadTask(final LoadAndDisplayImageTask task) {
        // The disk-cache lookup runs on the internal executor, which keeps the file check off the
        // calling thread.
        internalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Pick the executor by whether the image is already in the disk cache
                File image = config.diskCache.get(task.OooOOO());
                // A cache entry whose file no longer exists counts as uncached, and the task goes
                // to the network executor.
                boolean cachedOnDisk = image != null && image.exists();
                refreshShutdownExecutors();
                if (cachedOnDisk) {
                    cachedExecutor.execute(task);
                } else {
                    networkExecutor.execute(task);
                }
            }
        });
    }

    public void submitInternal(Runnable runnable) {
        internalExecutor.execute(runnable);
    }

    public void registerUrl(ImageAware imageAware, String uri) {
        idUrls.put(imageAware.getId(), uri);
    }

    public String getRegisteredUrl(ImageAware imageAware) {
        return idUrls.get(imageAware.getId());
    }

    public AtomicBoolean getPauseFlag() {
        return paused;
    }

    public Object getPauseLock() {
        return pauseLock;
    }

    public boolean isStopped() {
        return stopped.get();
    }

    public void setNetworkDisabled(boolean disable) {
        networkDisabled.set(disable);
    }

    public boolean isNetworkDisabled() {
        return networkDisabled.get();
    }

    public void pause() {
        paused.set(true);
    }

    public void resume() {
        // The flag is cleared before notifyAll, so woken waiters see paused as false when they
        // check it again.
        paused.set(false);
        synchronized (pauseLock) {
            pauseLock.notifyAll();
        }
    }

    public void setStopped(boolean b) {
        stopped.set(b);
    }
}
