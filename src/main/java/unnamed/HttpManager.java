/*
 * Single process-wide entry point that sends requests through a NetworkApi. When none is given, it
 * falls back to a VolleyHttpClient built from the stored Application. The holder class creates the
 * instance on first use, with thread-safety provided by JVM class initialization. setApplication
 * should run before the first default client is built, because that client receives whatever
 * application is stored at that moment.
 */
package unnamed;

import android.app.Application;

import com.obraren.tool.network.response.IResponse;

public class HttpManager {
    private Application application;
    private NetworkApi executor;

    // Falls back to the default client when no executor has been set
    private NetworkApi getExecutor(){
        // Built once on first need and reused afterwards. An executor set later through
        // setExecutor replaces it.
        if (executor == null) {
            executor = new VolleyHttpClient(application);
        }
        return executor;
    }

    public static HttpManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void setApplication(Application application){
        this.application = application;
    }


    private HttpManager() {}

    public static class InstanceHolder {
        private static final HttpManager INSTANCE = new HttpManager();
        private InstanceHolder() {}

        public static HttpManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * A null argument is replaced by a fresh default client. The callback builder is registered on
     * whichever executor ends up installed.
     */
    public void setExecutor(NetworkApi networkApi, RequestOptions2 builder) {
        if (networkApi == null) {
            networkApi = new VolleyHttpClient(application);
        }
        this.executor = networkApi;
        executor.registerCallback(builder);
    }

    /**
     * A non-null networkApi serves only this call and does not replace the stored executor.
     */
    public <T> RequestBuilder3 execute(NetworkApi networkApi, Request2 request, IResponse<T> response) {
        if (networkApi == null) {
            networkApi = getExecutor();
        }
        return networkApi.request(request, response);
    }

    public <T> RequestBuilder3 execute(Request2 request, IResponse<T> response) {
        return execute(null, request, response);
    }

}
