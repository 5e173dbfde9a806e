/*
 * Builds Volley request queues. createRequestQueue makes a fresh, started queue with a disk cache
 * under the app cache directory, a HurlStack network and a chosen number of network threads.
 * getSharedQueue and getVolleyQueue each lazily keep one queue for the whole process.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.File;

/**
 * 网络请求队列工厂类
 *
 */
public class RequestQueues {

    /**
     * Network thread count for the shared queue.
     */
    private static int defaultPoolSize = 3;

    private static RequestQueue volleyQueue;
    private static RequestQueue sharedQueue;

    private RequestQueues() {
    }

    public static RequestQueue createRequestQueue(Context context, int poolSize) {
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));
        HttpStack stack = new HurlStack();
        BasicNetwork network = new BasicNetwork(stack);
        // Responses are delivered through AsyncTask.SERIAL_EXECUTOR, one at a time on a background
        // thread, rather than on the main thread as Volley's default delivery does.
        RequestQueue queue = new RequestQueue(
                new DiskBasedCache(cacheDir),
                network,
                poolSize,
                new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR)
        );
        // Starting spawns the cache and network dispatcher threads, so each call creates a new set
        // of threads.
        queue.start();
        return queue;
    }

    /**
     * Synchronized so concurrent first calls build a single queue; the context is used only on
     * that first call.
     */
    public static synchronized RequestQueue getSharedQueue(Context context) {
        if (sharedQueue == null) {
            sharedQueue = createRequestQueue(context, defaultPoolSize);
        }
        return sharedQueue;
    }

    public static synchronized RequestQueue getVolleyQueue(Context context) {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(context);
        }
        return volleyQueue;
    }
}
