/*
 * Sends asynchronous GET requests through one shared OkHttp client and delivers each outcome on
 * the Android main thread. A static initializer builds the client and the main-thread Handler when
 * the class first loads, so both exist before any request can run. Callbacks are posted through
 * that Handler, so callback code runs on the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.mustangcore.bean.BaseResult;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHelper {

    private static OkHttpClient client;
    private static int timeoutSeconds = 10;

    private static Handler mainHandler;

    public static Handler getMainHandler() {
        return mainHandler;
    }

    static {
        initClient();
    }

    /**
     * A null callback is allowed: the request still runs, but its result is dropped. On failure
     * only the exception message reaches onError.
     */
    public static void requestAsync(String url, HttpCallback callback) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    getMainHandler().post(() -> callback.onError(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (callback != null) {
                    getMainHandler().post(() -> callback.onSuccess(new BaseResult<>(response)));
                }
            }
        });
    }

    private static void initClient() {
        mainHandler = new Handler(Looper.getMainLooper());

        // The first interceptor rebuilds each request unchanged before HttpInterceptor runs. Only
        // the connect timeout is set, so read and write timeouts keep OkHttp's defaults.
        client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request oldRequest = chain.request();
                    Request newRequest = oldRequest.newBuilder().build();
                    return chain.proceed(newRequest);
                })
                .addInterceptor(new HttpInterceptor())
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
    }
}
