/*
 * Request for the instant-app router, built in one step from an InstantRequestBuilder's fields.
 */
package unnamed;

import com.nearme.instant.router.Instant;
import com.nearme.instant.router.callback.Callback;

import java.util.Map;

/**
* 请求数据
*/
public abstract class BaseInstantRequest extends Instant.Req {
    public Map<String, String> headers;
    public Map<String, String> params;
    public Map<String, String> cookies;
    public Map<String, String> queryParams;
    public Callback callback;
    public String url;

    public BaseInstantRequest(InstantRequestBuilder builder) {
        // Fields are mapped across names: builder params become headers, signedParams become
        // params, stats become cookies and extras become queryParams.
        this.headers = builder.params;
        this.params = builder.signedParams;
        this.cookies = builder.stats;
        this.queryParams = builder.extras;
        this.callback = builder.callback;
        this.url = builder.requestUrl;
    }
}
