package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteTextCache {

    private static volatile RemoteTextCache instance;

    private Map<String, CacheEntry> cache = new ConcurrentHashMap<>();

    private Context appContext;

    private RemoteTextCache(Context context) {
        // Holding the application context keeps the singleton from retaining the Activity or other
        // context it was first given; later getInstance calls ignore their context.
        appContext = context.getApplicationContext();
    }

    private void notifyFailure(final ResultCallback3 <String> listener, final String message) {
        if (listener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    listener.onFail(message);
                }
            });
        }
    }

    public static RemoteTextCache getInstance(Context context) {
        if (instance == null) {
            synchronized (RemoteTextCache.class) {
                if (instance == null) {
                    instance = new RemoteTextCache(context);
                }
            }
        }
        return instance;
    }

    private void notifySuccess(final ResultCallback3 <String> listener, String content) {
        if (listener != null) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(content);
                }
            });
        }
    }

    public static final class CacheEntry {
        public long timestamp;
        public String content;

        public CacheEntry(long updateTime, String content) {
            this.timestamp = updateTime;
            this.content = content;
        }
    }

    public void fetchText(final String url, final long timeInMillis, final ResultCallback3 <String> listener) {
        if (TextUtils.isEmpty(url)) {
            // An empty url fails at once without touching the cache or the network.
            notifyFailure(listener, StringDecoder.decode(""));
            return;
        }

        // 缓存不存在、已过期或内容为空时重新请求
        CacheEntry er = cache.get(url);
        // An entry is stale once its age reaches timeInMillis: with 60000, an entry 59999 ms old
        // is served and one 60000 ms old is refetched. Entries with empty content are refetched
        // too.
        if (er == null || System.currentTimeMillis() - er.timestamp >= timeInMillis
                || TextUtils.isEmpty(er.content)) {
            VolleyQueues.getRequestQueue(appContext).add(new StringRequest(
                    Request.Method.GET, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // notifySuccess is invoked before the entry is stored; on error
                            // nothing is cached and any older entry stays.
                            notifySuccess(listener, response);
                            cache.put(url, new CacheEntry(
                                    System.currentTimeMillis(), response));
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            notifyFailure(listener, error.getMessage());
                        }
                    }));
        } else {
            notifySuccess(listener, er.content);
        }
    }
}
