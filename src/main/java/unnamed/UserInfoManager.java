/*
 * Holds the current user's info for the whole process. Each request method calls UserApi or
 * NetRequest and parses the JSON reply into a UserInfoBean with fastjson. Most paths then cache it
 * in userInfo and post a BusEvent on EventBus. Event codes come in groups per flow: a start event,
 * then success or failure, so 11/12/13 for award claims, 1/2/3 for refresh and 21/22/23 for coin
 * changes. Callbacks run on the UI thread or go through ResultDispatcher, and requestUserInfo
 * alone neither caches nor posts events.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.obraren.sceneadsdk.base.common.account.CoinBean;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.net.NetRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserInfoManager {

    private static UserInfoManager instance;

    private Context appContext;

    private UserApi userApi;

    /**
     * Written only through saveUserInfo and read through getUserInfo, both holding the CoinBean
     * class lock.
     */
    private volatile UserInfoBean userInfo;

    public static UserInfoManager getInstance(Context context) {
        // Lazy double-checked creation: only the first caller's context is used, reduced to its
        // application context.
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager(context);
                }
            }
        }
        return instance;
    }

    private UserInfoManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.userApi = new UserApi(appContext);
    }

    /* 请求用户信息 */

    /**
     * 请求领取金币，更新用户信息
     */
    public void requestAward(int sceneId, int taskRewardType, String token, final UserInfoCallback userInfoCallback) {

        // 开始加载
        EventBus.getDefault().post(new BusEvent(11));

        // Success goes through onUserInfoLoaded, which caches the bean and posts 12; failure posts
        // 13 with the exception message and calls onFail on the UI thread.
        userApi.receiveAward(sceneId, taskRewardType, token,
                jsonObjectData -> onUserInfoLoaded(userInfoCallback, jsonObjectData),
                exceptionData -> {
                    //    获取用户信息异常
                    EventBus.getDefault().post(new BusEvent(13, exceptionData.getMessage()));
                    // A null callback still gets the bus events; only the direct notification is
                    // skipped.
                    if (null != userInfoCallback) {
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                userInfoCallback.onFail(exceptionData.getMessage());
                            }
                        });
                    }
                });
    }

    /**
     * 请求领取领大奖弹窗（10036）
     *
     * @param sceneAdPath
     */
    public void requestAwardDialog(final SceneAdPath sceneAdPath) {

        // 开始加载
        EventBus.getDefault().post(new BusEvent(11));

        // Uses the fixed scene 10036 with reward type 0 and a decoded token; unlike requestAward,
        // its failure event carries no message.
        userApi.receiveAward(10036, 0, StringDecoder.decode(""),
                jsonObjectData -> onAwardReceived(sceneAdPath, jsonObjectData),
                exceptionData -> {
                    //    获取用户信息异常
                    EventBus.getDefault().post(new BusEvent(13));
                });

    }

    private void onAwardReceived(SceneAdPath path, JSONObject jsonObject) {
        //-----  处理返回结果----------
        UserInfoBean userInfoBean = JSON.parseObject(jsonObject.toString(), UserInfoBean.class);
        // Caching and posting happen before the dialog check, so listeners see new coins even when
        // no dialog opens; a null bean still posts 12 with null while the cache keeps its old
        // value.
        saveUserInfo(userInfoBean);
        EventBus.getDefault().post(new BusEvent(12, userInfoBean));

        // 有奖励金币时弹出领奖弹窗
        if (userInfoBean != null && userInfoBean.getAwardCoin() > 0) {
            // Only a positive award coin opens the dialog, which receives the coin count, the
            // award time and the caller's path.
            ModuleService.getService(ISupportService.class)
                    .openJddDialog(appContext, userInfoBean.getAwardCoin(), userInfoBean.getAwarDtime(), path);
        }
    }



    /**
     * 处理请求到的用户信息
     */
    private void onUserInfoLoaded(UserInfoCallback callback, JSONObject jsonObjectData) {
        UserInfoBean userInfoBean = JSON.parseObject(jsonObjectData.toString(), UserInfoBean.class);
        saveUserInfo(userInfoBean);
        EventBus.getDefault().post(new BusEvent(12, userInfoBean));
        // The cache is updated before onSuccess is queued on the UI thread, so getUserInfo called
        // inside onSuccess already returns the new bean (unless it parsed to null).
        if (null != callback) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(userInfoBean);
                }
            });
        }
    }

    /**
     * 获取用户信息
     */
    public UserInfoBean getUserInfo() {
        // Takes the same CoinBean class lock as saveUserInfo, so a read never overlaps a write.
        synchronized (CoinBean.class) {
            return userInfo;
        }
    }

    //保存用户信息
    private void saveUserInfo(UserInfoBean userInfoBean) {
        // A null bean never overwrites the cached value.
        if (userInfoBean != null) {
            synchronized (CoinBean.class) {
                userInfo = userInfoBean;
            }
        }
    }

    /**
     * 获取用户信息并保存，结果通过回调返回
     *
     * @param resultCallback
     */
    public void fetchUserInfo(final ResultCallback3<UserInfoBean> resultCallback) {
        // Success caches the bean and reports it through ResultDispatcher; failure reports only
        // the message and leaves the cache untouched.
        userApi.requestUserInfo(jsonData -> handleUserInfoCallback(resultCallback, jsonData),
                e -> {
                    ResultDispatcher.fail(resultCallback, e.getMessage());
                });
    }

    /**
     * 刷新用户信息，更新内存中的金币数
     */
    public void refreshUserInfo() {
        // 开始加载
        EventBus.getDefault().post(new BusEvent(1));

        // The lambda parameter named userInfo is the raw JSON reply and shadows the field;
        // handleUserInfo parses and caches it.
        userApi.requestUserInfo(
                userInfo -> handleUserInfo(userInfo),
                e -> {
                    EventBus.getDefault().post(new BusEvent(3));
                });
    }

    /**
     * 获取用户信息，不保存到内存
     */
    public void requestUserInfo(ResultCallback3<UserInfoBean> resultCallback) {

        // An empty JSON object is sent as the body, and the URL is built from the base host plus
        // two decoded parts.
        JSONObject params = new JSONObject();

        NetRequest.requestBuilder(appContext)
                .Method(Request.Method.GET)
                .Json(params)
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getBaseHost(), StringDecoder.decode(""),StringDecoder.decode("")))
                .Success(response -> {
                    // The parsed bean goes straight to the callback and never through
                    // saveUserInfo, so getUserInfo is unchanged.
                    UserInfoBean userInfo = JSON.parseObject(response.toString(), UserInfoBean.class);
                    ResultDispatcher.success(resultCallback, userInfo);
                })
                .Fail(error -> {
                    ResultDispatcher.fail(resultCallback, error.getMessage());
                })
                .build()
                .request();
    }

    /**
     * 调整金币
     */
    public void requestCoinChange(int sceneId, int taskRewardType, String isClick) {

        // 开始加载
        EventBus.getDefault().post(new BusEvent(21));

        // isClick is forwarded as given; success caches the bean and posts 22, while failure posts
        // 23 with no detail.
        userApi.changeCoin(sceneId, taskRewardType, isClick,
                jsonObjectData -> {
                    handleCoinsUpdate(jsonObjectData);
                },
                error -> {
                    EventBus.getDefault().post(new BusEvent(23));
                });
    }

    /**
     * 处理金币改变之后的数据
     */
    private void handleCoinsUpdate(JSONObject jsonObjectData) {
        // 数据处理
        UserInfoBean userInfoBean = JSON.parseObject(jsonObjectData.toString(), UserInfoBean.class);
        saveUserInfo(userInfoBean);
        EventBus.getDefault().post(new BusEvent(22, userInfoBean));
    }

    /**
     * 刷新用户信息回调，更新内存中的金币数
     */
    private void handleUserInfo(JSONObject jsonObjectData) {
        UserInfoBean userInfoBean = JSON.parseObject(jsonObjectData.toString(), UserInfoBean.class);
        saveUserInfo(userInfoBean);
        // Event 2 carries the refreshed bean, which may be null if parsing yielded nothing.
        EventBus.getDefault().post(new BusEvent(2, userInfoBean));
    }

    /**
     * 获取用户信息回调，更新内存中的用户信息
     */
    private void handleUserInfoCallback(final ResultCallback3<UserInfoBean> resultCallback, JSONObject jsonObjectData) {
        // Caches the bean before dispatching, so the callback and getUserInfo agree.
        final UserInfoBean userInfoBean = JSON.parseObject(jsonObjectData.toString(), UserInfoBean.class);
        saveUserInfo(userInfoBean);
        ResultDispatcher.success(resultCallback, userInfoBean);
    }
}
