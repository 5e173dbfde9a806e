package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** Base of the app's request managers: the context and a Volley queue, the URL and the function name called. */
public abstract class BaseRequestManager {
    protected Context context;
    protected RequestQueue requestQueue;

    public BaseRequestManager(Context context) {
        this.context = context.getApplicationContext();
        this.requestQueue = Volley.newRequestQueue(this.context);
    }

    public String getUrl() {
        return NetworkParams.buildUrl(getFunName());
    }

    public String getFunName() {
        return "";
    }
}
