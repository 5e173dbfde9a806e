/*
 * Process-wide singleton that requests notification-bar configuration as JSON through
 * FunRequestController. It parses the response with fastjson into a NotificationBean and hands the
 * result to the caller through ResultDispatcher. The instance keeps the application context, so
 * the Activity passed in is never retained. Callers may pass a null callback, in which case the
 * response is parsed and then dropped.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;

import org.json.JSONObject;

/**
 * 通知栏数据仓库层
 */
public class NotificationRepository {
    private final FunRequestController requester;
    /**
     * volatile is required for the double-checked locking in getInstance, so other threads never
     * see a partly constructed instance.
     */
    private volatile static NotificationRepository instance;
    private Context context;

    private NotificationRepository(Context context) {
        this.context = context.getApplicationContext();
        requester = new FunRequestController(this.context);
    }

    /**
     * 双重锁校验获取单例对象
     * @param context Context
     * @return NotificationRepository
     */
    public static NotificationRepository getInstance(Context context) {
        // Once the instance exists, the context argument of any later call is ignored.
        if (instance == null) {
            synchronized (NotificationRepository.class) {
                if (instance == null) {
                    instance = new NotificationRepository(context);
                }
            }
        }
        return instance;
    }


    /**
     * 请求服务器通知栏配置信息
     * @param callback 请求结果回调，可以是null
     */
    public void requestNotification(final ResultCallback3<NotificationBean> callback) {
        requester.requestJson(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Parsing runs before the null-callback check, so it happens even when nobody will
                // receive the result.
                NotificationBean bean = JSON.parseObject(response.toString(), NotificationBean.class);
                if (callback == null) {
                    return;
                }

                // A null parse result is reported through the failure path rather than passed to
                // success.
                if (bean == null) {
                    ResultDispatcher.fail(callback, StringDecoder.decode(""));
                } else {
                    ResultDispatcher.success(callback, bean);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback == null) {
                    return;
                }

                // The VolleyError message is forwarded as it is and may itself be null.
                ResultDispatcher.fail(callback, error.getMessage());
            }
        });
    }

}
