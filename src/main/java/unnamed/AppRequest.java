package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nearme.instant.router.callback.Callback;

import java.util.Map;

/**
 * Opens an instant app: the oaps uri with the request parameters as query, opened by whoever handles it.
 */
public class AppRequest extends BaseInstantRequest {
    private static final String DEFAULT_URL = "oaps://instant/app";

    public AppRequest(InstantRequestBuilder builder) {
        super(builder);
    }

    protected Uri buildUri() {
        Uri.Builder uri = Uri.parse(url == null || url.isEmpty() ? DEFAULT_URL : url).buildUpon();
        appendAll(uri, params);
        appendAll(uri, headers);
        appendAll(uri, queryParams);
        appendAll(uri, cookies);
        return uri.build();
    }

    private static void appendAll(Uri.Builder uri, Map<String, String> values) {
        if (values != null) {
            for (Map.Entry<String, String> e : values.entrySet()) {
                uri.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
    }

    @Override
    public void request(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, buildUri()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean handled = context.getPackageManager().resolveActivity(intent, 0) != null;
        if (handled) {
            context.startActivity(intent);
        }
        if (callback != null) {
            callback.onResponse(handled
                    ? new Callback.Response(Callback.Response.CODE_SUCCESS, null)
                    : new Callback.Response(Callback.Response.CODE_FAILED, "instant platform not installed"));
        }
    }
}
