/*
 * Builds the default parts an image loader needs: fixed-size thread pools with FIFO or LIFO task
 * queues, a disk cache that is limited when a size or count limit is positive and unlimited
 * otherwise, and an LRU memory cache sized from the device memory class when no size is given. It
 * also builds a downloader, file name generator, decoder and displayer. Every method is static and
 * independent, so callers can ask for any part in any order. Threads come from NamedThreadFactory,
 * whose process-wide pool counter and per-factory thread counter give threads distinct names.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.deque.LIFOLinkedBlockingDeque;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageLoaderFactory {

    /**
     * Core and maximum sizes are both poolSize, and the queue is unbounded, so the pool never
     * grows past poolSize and extra tasks wait in the queue. LIFO makes the newest request run
     * first, for example when a list scrolls. A poolSize of 0 or less makes ThreadPoolExecutor
     * throw IllegalArgumentException.
     */
    public static Executor createExecutor(int poolSize, int threadPriority, QueueProcessingType tasksProcessingType) {
        BlockingQueue<Runnable> taskQueue =
                tasksProcessingType == QueueProcessingType.LIFO ? new LIFOLinkedBlockingDeque<Runnable>() : new LinkedBlockingQueue<Runnable>();
        return new ThreadPoolExecutor(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, taskQueue,
                createThreadFactory(threadPriority, "uil-pool-"));
    }

    private static ThreadFactory createThreadFactory(int threadPriority, String threadNamePrefix) {
        return new NamedThreadFactory(threadPriority, threadNamePrefix);
    }

    /**
     * The limited cache is chosen when either limit is positive, so size 0 with count 100 still
     * gives a LimitedDiskCache. If its constructor throws IOException, the error is logged and
     * control falls through to an UnlimitedDiskCache. Both kinds get the same reserve directory.
     */
    public static DiskCache createDiskCache(Context context, StringTransformer2 diskCacheFileNameGenerator,
                                                     long diskCacheSize, int diskCacheFileCount) {
        File reserveCacheDir = createImageDiskCacheDir(context);
        if (diskCacheSize > 0 || diskCacheFileCount > 0) {
            File individualCacheDir = StorageUtils.getIndividualCacheDirectory(context);
            try {
                return new LimitedDiskCache(individualCacheDir, reserveCacheDir, diskCacheFileNameGenerator, diskCacheSize,
                        diskCacheFileCount);
            } catch (IOException e) {
                ImageLoaderLog.logError(e);
            }
        }
        File individualCacheDir = StorageUtils.getCacheDirectory(context);
        return new UnlimitedDiskCache(individualCacheDir, reserveCacheDir, diskCacheFileNameGenerator);
    }

    /**
     * Prefers a "uil-images" subdirectory, reusing it if present. If mkdir fails, it falls back to
     * the parent cache directory itself, so the caller always gets a directory.
     */
    private static File createImageDiskCacheDir(Context context) {
        File cacheDir = StorageUtils.getCacheDirectory(context, false);
        File individualDir = new File(cacheDir, "uil-images");
        if (individualDir.exists()) return individualDir;
        if (individualDir.mkdir()) {
            return individualDir;
        } else {
            return cacheDir;
        }
    }


    /**
     * A size of 0 means size automatically: one eighth of the per-app memory class, in bytes. For
     * example, memoryClass 64 gives 1024*1024*64/8 = 8388608 bytes. A nonzero size, even a
     * negative one, is passed on unchanged.
     */
    public static BitmapCache createLruMemoryCache(Context context, int memoryCacheSize) {
        if (memoryCacheSize == 0) {
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            int memoryClass = am.getMemoryClass();
            // The && short-circuits, so the API 11 methods isLargeHeap and getLargeMemoryClass
            // only run when SDK_INT is at least 11. The large class is only used when the app's
            // manifest requests a large heap.
            if (createHoneycomb() && isLargeHeap(context)) {
                memoryClass = getLargeMemoryClass(am);
            }
            memoryCacheSize = 1024 * 1024 * memoryClass / 8;
        }
        return new LruMemoryCache(memoryCacheSize);
    }

    @TargetApi(11)
    private static int getLargeMemoryClass(ActivityManager am) {
        return am.getLargeMemoryClass();
    }

    private static boolean createHoneycomb() {
        return Build.VERSION.SDK_INT >= 11;
    }

    @TargetApi(11)
    private static boolean isLargeHeap(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
    }

    /**
     * No cache object is made here; each call returns a new DirectBitmapDisplayer typed as
     * ImageLoadCallback.
     */
    public static ImageLoadCallback createUnlimitedMemoryCache() {
        return new DirectBitmapDisplayer();
    }

    public static ImageDownloader createImageDownloader(Context context) {
        return new BaseImageDownloader(context);
    }

    public static StringTransformer2 createFileNameGenerator() {
        return new HashCodeFileNameGenerator();
    }

    public static ImageDecoder2 createImageDecoder(boolean loggingEnabled) {
        return new ImageDecoder(loggingEnabled);
    }

    /**
     * poolNumber is static and shared by every instance, so each new factory takes the next pool
     * number. threadNumber counts threads within one factory. The first factory made with
     * "uil-pool-" names its threads "uil-pool-1-thread-1", "uil-pool-1-thread-2", and so on.
     */
    public static class NamedThreadFactory implements ThreadFactory {
        private final static AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;
        private final int priority;

        public NamedThreadFactory(int priority, String name) {
            this.priority = priority;
            group = Thread.currentThread().getThreadGroup();
            namePrefix = name + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 lets the VM pick its default. Daemon status is inherited from the
            // creating thread, so it is cleared to keep every pool thread non-daemon.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            // setPriority throws IllegalArgumentException outside
            // Thread.MIN_PRIORITY..MAX_PRIORITY and is capped by the thread group's maximum.
            t.setPriority(priority);
            return t;
        }
    }

    /**
     * The cached pool starts threads on demand and reuses idle ones, all at priority 5, with the
     * "uil-pool-d-" prefix.
     */
    public static Executor createTaskExecutor() {
        return Executors.newCachedThreadPool(createThreadFactory(5, "uil-pool-d-"));
    }


}
