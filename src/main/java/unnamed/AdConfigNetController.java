/*
 * Sends POST requests with JSON bodies through a shared request builder, each with a 30000 ms
 * timeout, up to 3 retries and a backoff multiplier of 1. Every URL is built on host3. Most
 * methods go through getNewUrl, which joins host3 with getFunName and a key. Some methods choose
 * the key by whether the SDK parameters enable group packages. Most bodies carry the persistent
 * counter value. Two methods catch any failure while building or sending and report it to the
 * error listener as a VolleyError instead of throwing.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.BaseNetController;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigNetController extends BaseNetController {

	private static final String STRING_KEY = StringDecoder.decode("");

	public AdConfigNetController(Context context) {
		super(context);
	}

	public void getHost3Request(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
		// Builds the URL directly from host3 and two fixed parts instead of going through
		// getNewUrl.
		String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode(""));
		JsonRequestBuilder.newBuilder(SceneAdSdk.getApplication())
				.url(url)
				.successListener(successListener)
				.errorListener(errorListener)
				.method(Request.Method.POST)
				.retryPolicy(new DefaultRetryPolicy(30000, 3, 1))
				.build()
				.execute();
	}

	public void getNewUrlRequest(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
		String url = getNewUrl(StringDecoder.decode(""));
		// Unlike the other requests, this one passes null extras, so it sends no body object.
		JsonRequestBuilder.newBuilder(SceneAdSdk.getApplication())
				.url(url)
				.extras(null)
				.successListener(successListener)
				.errorListener(errorListener)
				.method(Request.Method.POST)
				.retryPolicy(new DefaultRetryPolicy(30000, 3, 1))
				.build()
				.execute();
	}

	/**
	 * 获取广告分组分包配置
	 */
	public void postWithValue(String groups, Response.Listener<JSONObject> successListener,
							 Response.ErrorListener errorListener) {
		// The key passed to getNewUrl is picked by the group-packages flag in the SDK parameters.
		String url = SceneAdSdk.getParams().isSupportGroupPackages()
				? getNewUrl(StringDecoder.decode("")) :
				getNewUrl(StringDecoder.decode(""));
		JSONObject object = null;
		// Any exception in this block, including one from building or executing the request,
		// reaches the caller only through errorListener.
		try {
			object = new JSONObject();
			object.put(StringDecoder.decode(""), groups);
			object.put(StringDecoder.decode(""), PersistentCounter.getInstance().getCount());
			// The extra boolean field is added only when target info exists and its code is at
			// least 220. A code of 219 omits it, a code of 220 includes it, and a null result
			// skips it.
			AdVersionRegistry.TargetInfo targetInfo = AdVersionRegistry.loadTarget(StringDecoder.decode(""));
			if (targetInfo!=null && targetInfo.targetCode >= 220) {
				object.put(StringDecoder.decode(""),true);
			}
			JsonRequestBuilder.newBuilder(SceneAdSdk.getApplication())
					.url(url)
					.extras(object)
					.successListener(successListener)
					.errorListener(errorListener)
					.method(Request.Method.POST)
					.retryPolicy(new DefaultRetryPolicy(30000, 3, 1))
					.build()
					.execute();
		} catch (Exception e) {
			errorListener.onErrorResponse(new VolleyError(e));
		}
	}

	/**
	 * 获取广告分组分包配置
	 */
	public void postGroupPackages(Response.Listener<JSONObject> successListener,
								  Response.ErrorListener errorListener) {
		String url = SceneAdSdk.getParams().isSupportGroupPackages()
				? getNewUrl(StringDecoder.decode("")) :
				getNewUrl(StringDecoder.decode(""));
		JSONObject object = new JSONObject();
		try {
			object.put(StringDecoder.decode(""), PersistentCounter.getInstance().getCount());
			JsonRequestBuilder.newBuilder(SceneAdSdk.getApplication())
					.url(url)
					.extras(object)
					.successListener(successListener)
					.errorListener(errorListener)
					.method(Request.Method.POST)
					.retryPolicy(new DefaultRetryPolicy(30000, 3, 1))
					.build()
					.execute();
		} catch (Exception e) {
			errorListener.onErrorResponse(new VolleyError(e));
		}
	}

	public void postHost3WithFlag(Response.Listener<JSONObject> successListener,
								  Response.ErrorListener errorListener) {
		String url = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode(""));
		// A JSONException here is ignored, and the request is still sent with whatever fields were
		// put before it.
		JSONObject object = null;
		try {
			object = new JSONObject();
			object.put(StringDecoder.decode(""), SceneAdSdk.getParams().isSupportGroupPackages());
			object.put(StringDecoder.decode(""), PersistentCounter.getInstance().getCount());
		} catch (JSONException e) {
		}
		JsonRequestBuilder.newBuilder(SceneAdSdk.getApplication())
				.url(url)
				.extras(object)
				.successListener(successListener)
				.errorListener(errorListener)
				.method(Request.Method.POST)
				.retryPolicy(new DefaultRetryPolicy(30000, 3, 1))
				.build()
				.execute();
	}

	/**
	 * 获取广告分组分包配置
	 */
	public void postNewUrlWithObject(Response.Listener<JSONObject> successListener,
										  Response.ErrorListener errorListener) {
		String url = SceneAdSdk.getParams().isSupportGroupPackages()
				? getNewUrl(StringDecoder.decode("")) :
				getNewUrl(StringDecoder.decode(""));
		// The body is an empty JSON object, so no counter or flag fields are sent.
		JSONObject object = new JSONObject();
		JsonRequestBuilder.newBuilder(SceneAdSdk.getApplication())
				.url(url)
				.extras(object)
				.successListener(successListener)
				.errorListener(errorListener)
				.method(Request.Method.POST)
				.retryPolicy(new DefaultRetryPolicy(30000, 3, 1))
				.build()
				.execute();
	}

	/**
	 * 获取广告分组分包配置
	 */
	public void postPackages(Response.Listener<JSONObject> successListener,
									Response.ErrorListener errorListener) {
		String url = SceneAdSdk.getParams().isSupportGroupPackages()
				? getNewUrl(StringDecoder.decode("")) :
				getNewUrl(StringDecoder.decode(""));
		// As in postNewUrlWithObject, an empty JSON object is sent as the body.
		JSONObject object = new JSONObject();
		JsonRequestBuilder.newBuilder(SceneAdSdk.getApplication())
				.url(url)
				.extras(object)
				.successListener(successListener)
				.errorListener(errorListener)
				.method(Request.Method.POST)
				.retryPolicy(new DefaultRetryPolicy(30000, 3, 1))
				.build()
				.execute();
	}


	/**
	 * Supplies the function path segment that getNewUrl places between host3 and the key.
	 */
	@Override
	public String getFunName() {
		return StringDecoder.decode("");
	}

	/**
	 * Every getNewUrl call in this class resolves against host3 with getFunName as the function
	 * part.
	 */
	@Override
	public String getNewUrl(String key) {
		return NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), key);
	}

}
