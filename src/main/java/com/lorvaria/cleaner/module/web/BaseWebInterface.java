/*
 * Exposes native functions to web pages hosted in a DWebView. Most methods take their arguments as
 * a JSONObject; downloadFile takes two strings. Each answers by a return value, through a
 * DataSource callback, or not at all. View and container work is handed to ForegroundNotifier2 for
 * the main thread, and slow work goes to a background thread. The WebContainer and DWebView are
 * held through weak references. Two ad flows keep per-placement state: loadAdSdk and showAd use
 * adWorkers and adLoadedMap, while loadAdView, showAdView and hideAdView drive a banner with
 * bannerWorkers, bannerLoadedMap and two flags. destroy() releases the ad workers and clears the
 * context, so tasks still queued return early.
 */
package com.lorvaria.cleaner.module.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.cleaner.module.home.index.bean.HomeDataBean;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.AdTipView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.support.functions.FunctionEntrance;
import com.obraren.sceneadsdk.support.functions.setting.SettingBean;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NotificationHelper;
import unnamed.AppContextHolder;
import unnamed.LogoLoader;
import unnamed.IntentLauncher;
import unnamed.ByteCompressor;
import unnamed.ReportPayload;
import unnamed.ServiceRouter;
import unnamed.StatusBarUtils;
import unnamed.DownloadHelper;
import unnamed.DensityUtils;
import unnamed.StoragePaths2;
import unnamed.LoginCallback;
import unnamed.FileHelper;
import unnamed.RouterFacade;
import unnamed.AuthCallback;
import unnamed.StatisticsReporter2;
import unnamed.WeixinAuthInfo;
import unnamed.WeixinLoginCallback;
import unnamed.ApiConfig;
import unnamed.WebContainer;
import unnamed.DeviceInfoHelper;
import unnamed.ForegroundNotifier2;
import unnamed.StringDecoder;
import unnamed.DataSource;

import wendu.dsbridge.DWebView;

/**
 * 公共webview中js和native交互的接口
 */
public class BaseWebInterface {
    /**
     * Used for system services, toasts, downloads and ad workers. loadAdSdk and loadAdView cast it
     * to Activity, so it must be an Activity whenever ads are requested. destroy() sets it to
     * null, and the clipboard, toast, download and picture paths check for that before using it.
     */
    public Context context;
    /**
     * Weak so the bridge does not keep the page's WebView alive. destroy() drops the reference
     * itself; after that getWebView() returns null and no event URLs are loaded.
     */
    public WeakReference<DWebView> webViewRef;
    /**
     * Weak reference to the hosting screen. Unlike webViewRef it is not cleared by destroy(), so
     * getContainer() can still return a live container after teardown.
     */
    public WeakReference<WebContainer> containerRef;
    /**
     * Set only by destroy(). Main-thread tasks that touch the banner, the title bar or the ad tip
     * check it, because they can run after the page has been torn down.
     */
    public boolean destroyed = false;

    /**
     * Ad workers used by loadAdSdk and showAd, keyed by placement id. Each is created once per id
     * and reused on later loads. destroy() destroys every worker and then discards the map.
     */
    public HashMap<String, AdWorker> adWorkers = new HashMap<>();
    /**
     * Per placement id, false from the moment loadAdSdk starts a load and true after onAdLoaded.
     * showAd shows an ad only when the value is true, and it ignores ids with no entry.
     */
    public HashMap<String, Boolean> adLoadedMap = new HashMap<>();

    /**
     * Banner ad workers keyed by placement id. Each is created once and bound to the container's
     * banner view through AdWorkerParams.
     */
    private HashMap<String, AdWorker> bannerWorkers = new HashMap<>();
    /**
     * Banner counterpart of adLoadedMap. loadAdView writes false each time it starts a load, so an
     * entry exists whenever a worker does. onAdLoaded writes true, and showAdView positions the
     * banner only when the value is true.
     */
    private HashMap<String, Boolean> bannerLoadedMap = new HashMap<>();
    /**
     * Tip overlay that showAd creates when the request carries tip text. In loadAdSdk's listener,
     * onAdShowed marks it shown for the pid and onAdClosed dismisses it.
     */
    private AdTipView adTipView;
    /**
     * Blocks a second loadAdView while one is pending. It is set after load() has been started.
     * The banner's loaded, shown, failed and show-failed callbacks clear it.
     */
    private boolean bannerRequested = false;
    /**
     * True once the banner layout listener has reported a usable size. Further layout changes are
     * ignored until hideAdView resets it.
     */
    private boolean adViewShowing;
    /**
     * Banner container layout params, captured on the first resize. Later resizes change only the
     * width; the height is forced to WRAP_CONTENT once.
     */
    private ViewGroup.LayoutParams bannerLayoutParams;
    /**
     * The one listener attached to the banner container at a time. loadAdView removes the old
     * listener before adding a new one, so sizes are not reported twice.
     */
    private View.OnLayoutChangeListener layoutChangeListener;

    /**
     * Current network listener. Registering again unregisters the old one first, so only one
     * listener pushes network events to the page.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkListener;

    /**
     * Holds the context strongly until destroy(). The WebView and the container are wrapped in
     * weak references.
     */
    public BaseWebInterface(Context context, DWebView webView, WebContainer container) {
        this.context = context;
        this.webViewRef = new WeakReference<>(webView);
        this.containerRef = new WeakReference<>(container);
    }

    /********* Native接口开始 **********/
    /**
     * 绑定某平台
     */
    @JavascriptInterface
    public void bind(JSONObject object, DataSource callBack) {

        // Links a third-party account for the page. The type field picks one of two flows, and
        // every reply goes through callBack as JSON text. A null object returns without replying,
        // and so does a type that matches neither flow.
        if (object == null) {
            return;
        }

        String type = object.optString(StringDecoder.decode(""));
        // 按类型字符串的hashCode分发
        int bindCase = -1;
        // Two-step match: the hash narrows the candidates and equals() confirms them, as a switch
        // on a String does. bindCase stays -1 for any other text, including text whose hash
        // matches but whose characters differ.
        int hashCode = type.hashCode();
        if (hashCode != -1414991318) {
            if (hashCode == -791770330 && type.equals(StringDecoder.decode(""))) {
                bindCase = 0;
            }
        } else if (type.equals(StringDecoder.decode(""))) {
            bindCase = 1;
        }
        if (bindCase == 0) {
                // Case 0 first checks whether Weixin is installed. If it is not, it replies at
                // once with a message and status 0 instead of starting a login.
                if (!AppContextHolder.isWeixinInstalled(context)) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        result.put(StringDecoder.decode(""), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    callBack.reply(result.toString());
                    return;
                }
                // Login is asynchronous. Success, cancel and error each answer the page with their
                // own JSON object.
                ServiceRouter.getInstance().getAccountService().loginWeChat(context, new WeixinLoginCallback() {
                    @Override
                    public void onSuccess(WeixinAuthInfo authInfo) {
                        try {
                            // After authorization succeeds, the reply waits for the user-info
                            // request. Its success callback replies with status 1; its error
                            // callback replies with the error message and status 0.
                            ServiceRouter.getInstance().getMainService().requestWeixinUserInfo(authInfo, (userInfo) -> {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put(StringDecoder.decode(""), 1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Before replying, marks the locally cached user as bound, copies
                                // the nickname and avatar URL from the authorization, and persists
                                // the user through saveUserInfo.
                                UserInfoBean currentUser = ServiceRouter.getInstance().getAccountService().getCurrentUser();
                                currentUser.setBindWeixinFlag(true);
                                currentUser.setWeixinName(authInfo.nickname);
                                currentUser.setHeadImgUrl(authInfo.headImgUrl);
                                ServiceRouter.getInstance().getAccountService().saveUserInfo(currentUser);

                                callBack.reply(jsonObject.toString());
                            }, (error) -> {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put(StringDecoder.decode(""), error.getMessage());
                                    jsonObject.put(StringDecoder.decode(""), 0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                callBack.reply(jsonObject.toString());
                            });
                            // bindWeixin is started with the same authorization right after the
                            // user-info request. Its callbacks do not reply to the page; the
                            // page's answer comes only from the user-info callbacks above.
                            ServiceRouter.getInstance().getAccountService().bindWeixin(authInfo, new LoginCallback() {
                                @Override
                                public void onSuccess(UserInfoBean userInfo) {

                                }

                                @Override
                                public void onError(String msg) {

                                }
                            });
                        } catch (Exception e) {
                            // An exception thrown while either request is being started is
                            // answered as a failure with status 0.
                            e.printStackTrace();
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                jsonObject.put(StringDecoder.decode(""), 0);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }

                            callBack.reply(jsonObject.toString());
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancel and error replies have the same shape as the other failures: a
                        // message under one key and status 0. On error the message is the text the
                        // login service passed in.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            jsonObject.put(StringDecoder.decode(""), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callBack.reply(jsonObject.toString());
                    }

                    @Override
                    public void onError(String msg) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(StringDecoder.decode(""), msg);
                            jsonObject.put(StringDecoder.decode(""), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        callBack.reply(jsonObject.toString());
                    }
                });
        } else if (bindCase == 1) {


                // Case 1 reads a second field naming the platform and hands it, together with the
                // current Activity, to bindThirdParty. getActivity() returns null once the
                // container is gone.
                String bindType = object.optString(StringDecoder.decode(""));
                // One result object is shared by the three callbacks. Each writes its own fields
                // and then posts the reply to the main thread.
                JSONObject result = new JSONObject();
                ServiceRouter.getInstance().getAccountService().bindThirdParty(getActivity(), bindType, new AuthCallback() {
                    @Override
                    public void onCancel() {
                        try {
                            result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            result.put(StringDecoder.decode(""), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ForegroundNotifier2.postToMainThread(() -> {
                            callBack.reply(result.toString());
                        });

                    }

                    @Override
                    public void onComplete(String token) {
                        try {
                            // Success carries status 1 together with the token returned by the
                            // authorization.
                            result.put(StringDecoder.decode(""), 1);
                            result.put(StringDecoder.decode(""), token);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ForegroundNotifier2.postToMainThread(() -> {
                            callBack.reply(result.toString());
                        });

                    }

                    @Override
                    public void onError(String errorMsg) {
                        try {
                            result.put(StringDecoder.decode(""), errorMsg);
                            result.put(StringDecoder.decode(""), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ForegroundNotifier2.postToMainThread(() -> {
                            callBack.reply(result.toString());
                        });

                    }
                });
        }

    }

    /**
     * 关闭webview
     */
    @JavascriptInterface
    public void close(JSONObject object) throws JSONException {
        // Closes the hosting container if it is still alive. The argument is not read.
        WebContainer container = getContainer();
        if (container != null) {
            container.close();
        }
    }

    /**
     * 复制内容到剪切板
     */
    @JavascriptInterface
    public void copyToClipboard(JSONObject object) throws JSONException {
        // A null object or empty text is ignored, and the page gets no feedback.
        if (object == null) {
            return;
        }

        String text = object.optString(StringDecoder.decode(""));

        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The clipboard write is handed to the main thread. destroy() may have cleared context by
        // the time the task runs, hence the check inside.
        ForegroundNotifier2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                // The system service name comes from StringDecoder, and the result is cast to
                // android.content.ClipboardManager. setText replaces the primary clip with plain
                // text.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
                cmb.setText(text);
            }
        }, false);
    }

    /**
     * 获取界面覆盖的标题栏位数据
     */
    @JavascriptInterface
    public void updateCoveredTitleBar(JSONObject object, DataSource callBack) throws JSONException {
        // Forwards the page's title-bar description to the container. Then it replies with two
        // heights in dp: the status bar, and the action bar dimension resource.
        if (object == null) {
            return;
        }
        ForegroundNotifier2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Once destroy() has run, both the container update and the reply are skipped, so
                // the page gets no answer after teardown.
                if (destroyed) {
                    return;
                }
                WebContainer container = getContainer();
                if (container != null) {
                    container.updateCoveredActionBar(object);
                }
                JSONObject result = new JSONObject();
                try {
                    // Both values are converted from pixels with DensityUtils.pxToDp. Any
                    // exception is printed and no reply is sent.
                    result.put(StringDecoder.decode(""), DensityUtils.pxToDp(StatusBarUtils.getStatusBarHeightPx(context)));
                    result.put(StringDecoder.decode(""), DensityUtils.pxToDp(context.getResources().getDimensionPixelSize(com.lorvaria.cleaner.R.dimen.business_common_actionbar_height)));
                    callBack.reply(result.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * 获取当前app版本号
     */
    @JavascriptInterface
    public void currentAppVersion(JSONObject object, DataSource callBack) {
        // Replies at once with the app's version name. A JSON error leaves the callback
        // unanswered.
        JSONObject result = new JSONObject();
        try {
            String version = AppUtils.getAppVersionName();
            result.put(StringDecoder.decode(""), version);
            callBack.reply(result.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销账号
     */
    @JavascriptInterface
    public void deactivatingAccount(JSONObject object, DataSource callBack) {
        // Reports a statistics event. If SceneAdSdk.checkUserLogoutOffline() is true it shows a
        // short toast; otherwise it opens the SDK's logout page on the current Activity. callBack
        // is never answered.
        StatisticsReporter2.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        if (SceneAdSdk.checkUserLogoutOffline()) {
            ToastUtils.showShort(StringDecoder.decode(""));
        } else {
            SceneAdSdk.openLogoutPage(getActivity());
        }
    }

    /**
     * 下载文件
     *
     * @param url      文件地址
     * @param fileName 文件名
     */
    @JavascriptInterface
    public void downloadFile(String url, String fileName) {
        // Returns silently when destroy() has cleared context, or when the file name is null or
        // blank after trimming. The URL is not checked here.
        if (context == null) {
            return;
        }
        if (fileName == null || TextUtils.isEmpty(fileName.trim())) {
            return;
        }
        // Queues the download asynchronously, then shows a long toast. The Looper check decides
        // whether the toast is shown right away on the main thread or posted there from another
        // thread.
        DownloadHelper.getInstance(context).enqueueAsync(fileName, url, null, false);

        // 提示
        if (Looper.myLooper() == Looper.getMainLooper()) {
            com.obraren.sceneadsdk.base.utils.toast.ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        } else {
            ForegroundNotifier2.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    com.obraren.sceneadsdk.base.utils.toast.ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                }
            });
        }

    }

    /**
     * 设置点击返回键的时候，是否需要回到原生代码处理
     */
    @JavascriptInterface
    public void enableOnBackpressed(JSONObject object) throws JSONException {
        // A missing flag reads as false, so a call without the field turns native back-key
        // handling off. The container is changed on the main thread.
        if (object == null) {
            return;
        }
        final boolean enable = object.optBoolean(StringDecoder.decode(""), false);
        ForegroundNotifier2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableOnBackPressed(enable);
                }
            }
        }, false);

    }

    /**
     * 是否开启回到前台刷新的功能
     */
    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject object) throws JSONException {
        // Defaults to false like the other enable calls. The container decides what a resume or
        // pause does to the page.
        if (object == null) {
            return;
        }
        final boolean enable = object.optBoolean(StringDecoder.decode(""), false);
        ForegroundNotifier2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(enable);
                }
            }
        }, false);
    }

    /**
     * 设置是否可以下拉刷新
     */
    @JavascriptInterface
    public void enablePullToRefresh(JSONObject object) throws JSONException {
        // A missing flag disables pull-to-refresh. The container call is made from the main-thread
        // task, and only if the container still exists.
        if (object == null) {
            return;
        }
        final boolean enable = object.optBoolean(StringDecoder.decode(""), false);
        ForegroundNotifier2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enablePullToRefresh(enable);
                }
            }
        }, false);
    }

    /**
     * 是否在登录后重新加载页面
     */
    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject object) throws JSONException {
        // Tells the container whether to reload the page after a login. A missing field reads as
        // false.
        if (object == null) {
            return;
        }
        final boolean reload = object.optBoolean(StringDecoder.decode(""), false);
        ForegroundNotifier2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableReloadWhenLogin(reload);
                }
            }
        }, false);
    }

    /**
     * 是否上报广告sdk统计数据
     */
    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject object) throws JSONException {
        // Passes the upload flag to the container, which owns the ad statistics setting. The flag
        // defaults to false.
        if (object == null) {
            return;
        }
        final boolean upload = object.optBoolean(StringDecoder.decode(""), false);
        ForegroundNotifier2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.enableUploadAdSdkStatistic(upload);
                }
            }
        }, false);
    }

    /**
     * 记录手机加速任务是否已展示，并保存
     */
    @JavascriptInterface
    public void finishTask(JSONObject object){
        // Marks the stored phone-speed task as shown and saves it. Unlike the enable calls, the
        // flag defaults to true, so a call without the field still marks the task shown. A missing
        // task or task value returns without saving.
        try {
            HomeDataBean.PhoneSpeedTask phoneSpeedTask = CommonSettingConfig.getInstance().getPhoneSpeedTask();
            if (phoneSpeedTask == null){
                return;
            }
            HomeDataBean.PhoneSpeedTask.PhoneSpeedTaskValue phoneSpeedTaskValue = phoneSpeedTask.getPhoneSpeedTaskValue();
            if (phoneSpeedTaskValue == null){
                return;
            }
            // A null object throws here. The exception is caught below like any other, and nothing
            // is saved.
            boolean finishActivity = object.optBoolean(StringDecoder.decode(""), true);
            phoneSpeedTaskValue.setShowEd(finishActivity);
            CommonSettingConfig.getInstance().savePhoneSpeedTask(phoneSpeedTask);
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    /**
     * Resolved through the weak container reference on every call. It returns null when the
     * container is gone.
     */
    public Activity getActivity() {
        WebContainer container = getContainer();
        if (container != null) {
            return container.getActivity();
        }

        return null;
    }

    /**
     * 获取adhead参数
     */
    @JavascriptInterface
    public String getAdheadString(JSONObject object) throws JSONException {
        // Returns the SDK's request header JSON as text directly to the caller, not through a
        // callback. The argument is not read.
        return NetSeverUtils.getPheadJson(context).toString();
    }


    /**
     * 获取app icon
     */
    @JavascriptInterface
    public void getAppLogo(JSONObject object, DataSource callback) {
        // With no live Activity, it returns without replying. An empty package name is answered at
        // once with a failure. Otherwise the icon is loaded on a background thread.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        String packageName = object.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(packageName)) {
            sendResponse(callback, false, null, StringDecoder.decode(""));
        } else {
            ForegroundNotifier2.postToBackground(() -> {
                sendAppLogo(packageName, callback);
            });

        }
    }

    private void sendAppLogo(String packageName, DataSource callback) {
        // Base64.DEFAULT breaks lines every 76 characters, so the page receives a wrapped string.
        // It is sent through sendResponse, which posts the reply to the main thread.
        byte[] bytes = LogoLoader.loadBytes(getActivity(), packageName);
        String data = Base64.encodeToString(bytes, Base64.DEFAULT);
        sendResponse(callback, true, data, "");
    }


    /**
     * 获取剪切板内容
     */
    @JavascriptInterface
    public void getClipboardText(JSONObject object, DataSource callBack) throws JSONException {
        // Reads the clipboard on the main thread and replies with its text. When the clipboard is
        // empty, getText() is null and JSONObject.put removes the key, so the reply is "{}". A
        // cleared context or any exception produces no reply.
        ForegroundNotifier2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                try {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));

                    JSONObject result = new JSONObject();
                    result.put(StringDecoder.decode(""), cmb.getText());
                    callBack.reply(result.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * 获取网络状态
     */
    @JavascriptInterface
    public void getNetworkState(JSONObject object, DataSource callBack) {
        // The state stays the empty string when there is no connection. Otherwise
        // getNetworkTypeName maps the current type to a label. The reply is sent on the calling
        // thread.
        String state = "";
        if (NetworkUtils.isConnected()) {
            state = getNetworkTypeName();
        }

        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(""), state);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        callBack.reply(result.toString());
    }

    /**
     * 返回业务需要用到的phead参数
     */
    @JavascriptInterface
    public String getPheadString(JSONObject object) throws JSONException {
        // Returns the device-info payload built by ReportPayload as JSON text, directly to the
        // page.
        return ReportPayload.buildDeviceInfo(context).toString();
    }

    /** 获取安全插屏SDK需要使用到的phead参数 */
    @JavascriptInterface
    public String getSceneSDKPheadString(JSONObject object) throws JSONException {
        // Returns the ad SDK's request header string synchronously. The argument is not read.
        return SceneAdSdk.createRequestHeaderStr(context);
    }

    /** 获取安全插屏SDK的当前状态 */
    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject object) throws JSONException {
        // Returns the ad SDK's status JSON synchronously.
        return SceneAdSdk.getSDKStatusJson(context);
    }

    /**
     * 获取手机号
     */
    @JavascriptInterface
    public void getSimPhoneNumber(JSONObject object, DataSource callback) {
        // Uses the application context rather than the page's, so it does not depend on context
        // surviving destroy(). Any exception is printed and the page gets no reply.
        try {
            String phoneNumber = DeviceInfoHelper.getSimNumber(AppContextHolder.getAppContext());
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), phoneNumber);
            callback.reply(result.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取状态栏高度
     */
    @JavascriptInterface
    public void getStatusBarHeight(JSONObject obj, DataSource callback) {
        // Replies with the height in pixels as BarUtils returns it. updateCoveredTitleBar reports
        // the same bar in dp, so the two values are in different units.
        int statusBarHeight1 = BarUtils.getStatusBarHeight();
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(""), statusBarHeight1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.reply(result.toString());
    }

    /**
     * 获取当前已链接的wifi的名字
     */
    @JavascriptInterface
    public String getWifiName(JSONObject object) {
        // Returns one of three values directly. It is empty when there is no live Activity or
        // Wi-Fi is unavailable. When isLocationEnabled is true it is the SSID from
        // DeviceInfoHelper; otherwise it is a fixed decoded string.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return "";
        }

        if (DeviceInfoHelper.isWifiAvailable(getActivity())) {
            if (DeviceInfoHelper.isLocationEnabled(getActivity())) {
                return DeviceInfoHelper.getWifiSsid(getActivity());
            } else {
                return StringDecoder.decode("");
            }
        }

        return "";
    }

    @JavascriptInterface
    public void gotoFloatWindowsSettingPage(JSONObject object, DataSource callback) {
        if (getActivity() != null && getActivity().isDestroyed()) {
        }
    }

    /**
     * 前往应用的用量使用权页面
     */
    @JavascriptInterface
    public void gotoUsageSettingPage(JSONObject object, DataSource callback) {
        // Opens the system usage-access settings from the live Activity. It returns silently when
        // there is none.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        AppContextHolder.openUsageSettings(getActivity());
    }

    //检查是否已经完成任务
    @JavascriptInterface
    public void hasFinishTask(JSONObject object, DataSource callBack){
        // Builds the reply in stages. First a false flag. Then, when a phone-speed task is stored,
        // its id and title go in as a nested object. When the task value has not been shown yet, a
        // flag equal to the inverse of isHarvest is added. Example: showEd false and harvest false
        // puts true; showEd true adds nothing more.
        JSONObject result = new JSONObject();
        try {
            HomeDataBean.PhoneSpeedTask phoneSpeedTask = CommonSettingConfig.getInstance().getPhoneSpeedTask();
            result.put(StringDecoder.decode(""), false);
            if (phoneSpeedTask != null){
                JSONObject homePageTask = new JSONObject();
                homePageTask.put(StringDecoder.decode(""), phoneSpeedTask.getId());
                homePageTask.put(StringDecoder.decode(""), phoneSpeedTask.getTitle());
                result.put(StringDecoder.decode(""), homePageTask);

                HomeDataBean.PhoneSpeedTask.PhoneSpeedTaskValue phoneSpeedTaskValue = phoneSpeedTask.getPhoneSpeedTaskValue();
                if (phoneSpeedTaskValue != null){
                    if (!phoneSpeedTaskValue.isShowEd()){
                        result.put(StringDecoder.decode(""), !phoneSpeedTaskValue.isHarvest());
                    }
                }
            }

            callBack.reply(result.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏广告
     */
    @JavascriptInterface
    public void hideAdView(JSONObject object) throws JSONException {
        // Does nothing when ads are hidden globally; loadAdView also returns early in that case.
        if (CommonSettingConfig.getInstance().isAdHidden()) {
            return;
        }
        ForegroundNotifier2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                WebContainer container = getContainer();
                if (container == null) {
                    return;
                }
                ViewGroup bannerContainer = container.getBannerContainer();
                if (bannerContainer == null) {
                    return;
                }
                // Clearing adViewShowing lets the banner's layout listener report the next usable
                // size again.
                adViewShowing = false;
                try {
                    bannerContainer.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * 隐藏loading界面
     */
    @JavascriptInterface
    public void hideLoadingPage(JSONObject object) throws JSONException {
        // Asks the container, on the main thread, to hide its loading page. The argument is not
        // read.
        ForegroundNotifier2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingPage();
                }
            }
        }, false);
    }

    /**
     * 是否为调试模式
     */
    @JavascriptInterface
    public boolean idDebugMode(JSONObject obj) {
        // Returns ApiConfig's debug flag directly to the caller.
        return ApiConfig.isDebugMode();
    }

    /**
     * 检测某app是否安装
     */
    @JavascriptInterface
    public void isAppInstall(JSONObject object, DataSource callback) throws JSONException {
        // Replies 1 when the package is installed and 0 otherwise. A null object or an empty
        // package name returns with no reply at all.
        if (object == null) {
            return;
        }
        String packageName = object.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        boolean appInstalled = AppContextHolder.isAppInstalled(context, packageName);
        int result = appInstalled ? 1 : 0;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecoder.decode(""), result);
        callback.reply(jsonObject.toString());
    }

    /**
     * 检测所有广告是否全部隐藏
     */
    @JavascriptInterface
    public boolean isHideAllAd(JSONObject obj) {
        // The same global flag short-circuits loadAdSdk, loadAdView, showAd, showAdView and
        // hideAdView.
        return CommonSettingConfig.getInstance().isAdHidden();
    }

    /**
     * 返回是否开启了通知栏的状态
     */
    @JavascriptInterface
    public void isNotificationEnabled(JSONObject object, DataSource callback) throws JSONException {
        // Replies at once with 1 or 0 from NotificationHelper.isEnabled.
        JSONObject result = new JSONObject();
        int auth = NotificationHelper.isEnabled(context) ? 1 : 0;
        result.put(StringDecoder.decode(""), auth);
        callback.reply(result.toString());
    }

    /**
     * 返回是否开启了应用的用量使用权
     */
    @JavascriptInterface
    public void isOpenUsageState(JSONObject object, DataSource callback) {
        // The usage-access flag is wrapped twice. It goes into its own JSON object, and that
        // object's text becomes the data string of the sendResponse envelope, so the page has to
        // parse the data field again. A JSON failure sends a failure envelope carrying the
        // exception message.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), AppContextHolder.hasUsageAccess(getActivity()));
            sendResponse(callback, true, result.toString(), "");
        } catch (JSONException e1) {
            e1.printStackTrace();
            sendResponse(callback, false, null, e1.getMessage());
        }
    }

    /**
     * 打开其余activity
     */
    @JavascriptInterface
    public void launch(JSONObject object) throws JSONException {
        // Navigates through the router to the path given by the page and passes its params string
        // as one extra. Empty params are replaced by a decoded default. A null object or an empty
        // path returns before any routing.
        if (object == null) {
            return;
        }
        String path = object.optString(StringDecoder.decode(""));
        boolean finishCurrent = object.optBoolean(StringDecoder.decode(""));
        String params = object.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(params)) {
            params = StringDecoder.decode("");
        }

        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            Postcard build = RouterFacade.getInstance().build(Uri.parse(path))
                    .withString(StringDecoder.decode(""), params);
            // When finishCurrent is set, the container is closed only in onArrival, after
            // navigation has reached its target, so a route that does not arrive leaves the page
            // open. Exceptions from parsing or routing are printed and swallowed.
            if (finishCurrent) {
                build.navigation(null, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        WebContainer container = getContainer();
                        if (container != null) {
                            container.close();
                        }
                    }
                });
            } else {
                build.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动app
     */
    @JavascriptInterface
    public void launchApp(JSONObject object, DataSource callback) {
        // Always replies. It sends status 0 for a null object or an empty package name; otherwise
        // it sends 1 or 0 from AppContextHolder.launchApp.
        JSONObject result = new JSONObject();
        if (object == null) {
            try {
                result.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            callback.reply(result.toString());
            return;
        }

        String packageName = object.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(packageName)) {
            try {
                result.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            callback.reply(result.toString());
            return;
        }

        boolean success = AppContextHolder.launchApp(context, packageName);

        try {
            result.put(StringDecoder.decode(""), success ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callback.reply(result.toString());
    }

    /**
     * 启动微信小程序
     */
    @JavascriptInterface
    public void launchMini(JSONObject object) throws JSONException {
        // Builds a mini-program launch request from the id, the optional path and the program
        // type, and sends it through an IWXAPI instance. Nothing is reported back to the page.
        String path = object.optString(StringDecoder.decode(""));
        String wxId = object.optString(StringDecoder.decode(""), "");
        // optInt returns 0 when the type field is missing.
        int programType = object.optInt(StringDecoder.decode(""));
        if (programType == 0) {
            programType = 0;
        }
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wxId; // 填小程序原始id
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = programType;// 可选打开 开发版，体验版和正式版
        wxapi.sendReq(req);
    }

    /**
     * 执行某一个注册过的功能
     *
     * @param object 安全插屏SDK内部页面的json数据
     */
    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject object) throws JSONException {
        // Passes the whole JSON text unchanged to SceneAdSdk.launch.
        SceneAdSdk.launch(context, object.toString());
    }

    /**
     * 加载安全插屏广告
     */
    @JavascriptInterface
    public void loadAdSdk(JSONObject object, DataSource handler) throws JSONException {
        // Loads an ad for a placement id and streams its lifecycle back to the page. Each event
        // writes a status into the shared result object, which also carries the pid, and sends it
        // twice: through the handler, and as a URL loaded into the WebView that wraps the JSON
        // between two decoded strings.
        if (object == null) {
            return;
        }

        String pid = object.optString(StringDecoder.decode(""));
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), pid);
        // 已经开启去广告功能了，那么直接返回ad loaded
        if (CommonSettingConfig.getInstance().isAdHidden()) {
            // With ads hidden, the page is told status 1 right away and no worker is created. A
            // later showAd then takes its own hidden-ads branch.
            try {
                result.put(StringDecoder.decode(""), 1);
                handler.replyProgress(result.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DWebView webView = getWebView();
            if (webView != null) {
                String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
            }

            return;
        }

        // A worker exists here after the first load for this pid. The listener is still rebuilt on
        // every call so that events answer this call's handler.
        AdWorker adWorker = adWorkers.get(pid);

        // Set before load() so that showAd refuses to show an earlier ad while the new one is
        // loading.
        adLoadedMap.put(pid, false); // 重新加载信息流的时候
        SceneAdRequest request = new SceneAdRequest(pid);
        // Status codes written by the callbacks: 1 loaded, 2 load failed, 3 clicked, 4 showed, 5
        // show failed, 6 closed, 7 video finished, 8 stimulate success, 9 reward finished, 10
        // skipped video. Closed, failed and show-failed use handler.reply; all others use
        // replyProgress.
        IAdListener listener = new IAdListener() {
            @Override
            public void onAdLoaded() {
                // The null check covers destroy() clearing the map while the load was in flight.
                if (adLoadedMap != null) {
                    adLoadedMap.put(pid, true);
                }
                try {
                    result.put(StringDecoder.decode(""), 1);
                    handler.replyProgress(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdClicked() {
                try {
                    result.put(StringDecoder.decode(""), 3);
                    handler.replyProgress(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdClosed() {
                // Dismisses any tip overlay that showAd attached, before the close is reported.
                if (adTipView != null) {
                    adTipView.dismiss();
                }
                try {
                    result.put(StringDecoder.decode(""), 6);
                    handler.reply(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdFailed(String msg) {
                try {
                    result.put(StringDecoder.decode(""), 2);
                    handler.reply(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdShowFailed() {
                try {
                    result.put(StringDecoder.decode(""), 5);
                    handler.reply(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onAdShowed() {
                try {
                    result.put(StringDecoder.decode(""), 4);
                    handler.replyProgress(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
                // Tells the tip view which pid was actually displayed.
                if (adTipView != null) {
                    adTipView.markShown(pid);
                }
            }

            @Override
            public void onRewardFinish() {
                try {
                    result.put(StringDecoder.decode(""), 9);
                    handler.replyProgress(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onSkippedVideo() {
                try {
                    result.put(StringDecoder.decode(""), 10);
                    handler.replyProgress(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onStimulateSuccess() {
                try {
                    result.put(StringDecoder.decode(""), 8);
                    handler.replyProgress(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onVideoFinish() {
                try {
                    result.put(StringDecoder.decode(""), 7);
                    handler.replyProgress(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        };
        if (adWorker == null) { // 第一次加载的时候
            // The worker is built with the context cast to Activity and with no extra params, so a
            // context that is not an Activity throws ClassCastException here.
            adWorker = new AdWorker((Activity) context, request, null, listener);
            adWorkers.put(pid, adWorker);
        } else {
            // 再次加载时，回调交给本次调用
            adWorker.setAdListener(listener);
        }

        // load() runs for both new and reused workers. Its outcome arrives only through the
        // listener.
        adWorker.load();
    }


    /**
     * 显示广告流的banner
     */
    @JavascriptInterface
    public void loadAdView(JSONObject object) throws JSONException {
        // Loads a banner ad into the container's banner view. Its events and its measured size
        // reach the page only through WebView URLs, since there is no callback parameter. It
        // returns early when there is no live Activity, a previous request is pending, ads are
        // hidden, or the object is null.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (bannerRequested) {
            return;
        }

        if (CommonSettingConfig.getInstance().isAdHidden()) {
            return;
        }
        if (object == null) {
            return;
        }
        String pid = object.optString(StringDecoder.decode(""));

        // The width arrives in dp and is converted to pixels for sizing the container; the layout
        // listener converts it back when reporting.
        final int width = DensityUtils.dpToPx((float) object.optDouble(StringDecoder.decode("")));

        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), pid);

        WebContainer container = getContainer();
        if (container == null) {
            return;
        }
        final ViewGroup bannerContainer = container.getBannerContainer();
        if (bannerContainer == null) {
            return;
        }
        try {
            // Clearing the old banner views is posted to the main thread. removeAllViewsInLayout
            // removes them without requesting a new layout pass.
            ForegroundNotifier2.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    bannerContainer.removeAllViewsInLayout();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only one layout listener stays attached; otherwise every earlier loadAdView would still
        // be reporting sizes.
        if (layoutChangeListener != null) {
            bannerContainer.removeOnLayoutChangeListener(layoutChangeListener);
            layoutChangeListener = null;
        }
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Reports once per show cycle: after the first report, adViewShowing stays true
                // until hideAdView clears it. A non-positive width, or a height of 50 px or less,
                // counts as not yet laid out. Example: a pass measuring 40 px is skipped, and a
                // later pass at 150 px sends status 9 with the width and height converted back to
                // dp.
                if (adViewShowing) {
                    return;
                }
                final int height = v.getHeight();
                if (width <= 0 || height <= 50) {
                    return;
                }
                adViewShowing = true;
                try {
                    result.put(StringDecoder.decode(""), 9);
                    result.put(StringDecoder.decode(""), DensityUtils.pxToDp(width));
                    result.put(StringDecoder.decode(""), DensityUtils.pxToDp(height));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }

            }
        };
        bannerContainer.addOnLayoutChangeListener(layoutChangeListener);
        // 重新设置宽高
        ForegroundNotifier2.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // The layout params are captured once, and later calls change only their width.
                // setLeft and setRight apply the width to the current frame before requestLayout
                // lays the view out again.
                if (bannerLayoutParams == null) {
                    bannerLayoutParams = bannerContainer.getLayoutParams();
                    bannerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                bannerLayoutParams.width = width;
                bannerContainer.setLeft(0);
                bannerContainer.setRight(width);
                bannerContainer.requestLayout();
            }
        });

        AdWorker bannerAdWorker = bannerWorkers.get(pid);
        // Reset to false on every call, so showAdView will not move a banner that is reloading.
        bannerLoadedMap.put(pid, false); // 重新加载信息流的时候

        // Unlike loadAdSdk, a reused banner worker keeps the listener from its first creation.
        // That listener's result object, bannerContainer and activity stay the ones captured by
        // the first call.
        if (bannerAdWorker == null){
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(bannerContainer);
            SceneAdRequest request = new SceneAdRequest(pid);
            bannerAdWorker = new AdWorker((Activity) context, request, params, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    if (bannerLoadedMap != null) {
                        bannerLoadedMap.put(pid, true);
                    }
                    try {
                        result.put(StringDecoder.decode(""), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                    // The view is made INVISIBLE rather than VISIBLE, so it still takes part in
                    // layout and triggers the size listener. It stays hidden until showAdView
                    // positions it.
                    bannerContainer.setVisibility(View.INVISIBLE);
                    // bannerRequested is cleared here only while the worker is still registered,
                    // that is, while destroy() has not run.
                    if (bannerWorkers != null && bannerWorkers.get(pid) != null) {
                        bannerWorkers.get(pid).show(activity);
                        bannerRequested = false;
                    }
                }

                @Override
                public void onAdClicked() {
                    try {
                        result.put(StringDecoder.decode(""), 3);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdClosed() {
                    try {
                        result.put(StringDecoder.decode(""), 6);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    // A failed load clears bannerRequested, so a new loadAdView call is no longer
                    // blocked.
                    bannerRequested = false;
                    try {
                        result.put(StringDecoder.decode(""), 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    bannerRequested = false;
                    try {
                        result.put(StringDecoder.decode(""), 5);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onAdShowed() {
                    // Showing also clears the pending flag, before status 4 is reported.
                    bannerRequested = false;
                    try {
                        result.put(StringDecoder.decode(""), 4);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                // The banner callbacks use the same status codes as loadAdSdk. With no handler,
                // the WebView URL is their only channel.
                @Override
                public void onRewardFinish() {
                    try {
                        result.put(StringDecoder.decode(""), 9);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    try {
                        result.put(StringDecoder.decode(""), 10);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    try {
                        result.put(StringDecoder.decode(""), 8);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }

                @Override
                public void onVideoFinish() {
                    try {
                        result.put(StringDecoder.decode(""), 7);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView webView = getWebView();
                    if (webView != null) {
                        String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                        webView.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                    }
                }
            });


            // The null check skips registration when destroy() has already cleared the map.
            if (bannerWorkers != null) {
                bannerWorkers.put(pid, bannerAdWorker);
            }
        }

        // bannerRequested is set after load() has been started. The guard at the top then blocks
        // repeat calls until one of the callbacks clears it.
        bannerAdWorker.load();
        bannerRequested = true;

    }

    /**
     * 下拉刷新
     */
    @JavascriptInterface
    public void pullToRefresh(JSONObject object) throws JSONException {
        // Asks the container to start a pull-to-refresh on the main thread. The argument is not
        // read.
        ForegroundNotifier2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.pullToRefresh();
                }
            }
        }, false);
    }

    /**
     * 注册网络状态监听
     */
    @JavascriptInterface
    public void registerNetworkStatusChangedListener(JSONObject object) {
        // Both callbacks share one result object and update it in place. Connected writes true
        // plus the label from getNetworkTypeName; disconnected writes false and an empty label.
        // Events reach the page only as WebView URLs.
        if (networkListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
        }
        JSONObject result = new JSONObject();
        networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                try {
                    result.put(StringDecoder.decode(""), true);
                    result.put(StringDecoder.decode(""), getNetworkTypeName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (getWebView() != null) {
                    DWebView webView = getWebView();
                    String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }

            @Override
            public void onDisconnected() {
                try {
                    result.put(StringDecoder.decode(""), false);
                    result.put(StringDecoder.decode(""), "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView webView = getWebView();
                if (webView != null) {
                    String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                }
            }
        };
        // NetworkUtils keeps the listener until unregisterNetworkStatusChangedListener runs or a
        // later registration replaces it. destroy() does not touch it.
        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
    }

    /**
     * 重新加载当前页
     */
    @JavascriptInterface
    public void reload(JSONObject obj) throws JSONException {
        // Posts the container's reload to the main thread with postToMainThread. The argument is
        // not read.
        ForegroundNotifier2.postToMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        });
    }

    /**
     * 压缩数据并转为base64
     */
    @JavascriptInterface
    public String saveDateForCompress(JSONObject object) {
        // Returns one of two forms. Normally a timestamp field is added to the caller's object,
        // and its text is turned into bytes with the platform default charset, compressed by
        // ByteCompressor with argument 3, and Base64-encoded without line breaks. On any exception
        // the plain JSON text is returned instead, so the page has to tell the two forms apart.
        try {
            object.put(StringDecoder.decode(""), System.currentTimeMillis());
            byte[] data = object.toString().getBytes();
            byte[] bytes = ByteCompressor.compress(data, 3);
            return new String(Base64.encode(bytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return object.toString();
        }
    }

    /**
     * 保存base64图片
     */
    @JavascriptInterface
    public void saveBase64Picture(JSONObject object, DataSource callBack) throws JSONException {
        // Decoding and saving run on a background thread. It replies 1 after saveBitmap returns
        // and 2 on any exception. An empty base64 field, or a context cleared by destroy(),
        // produces no reply.
        ForegroundNotifier2.postToBackground(new Runnable() {
            @Override
            public void run() {
                String base64 = object.optString(StringDecoder.decode(""));
                if (context == null) {
                    return;
                }

                JSONObject result = new JSONObject();
                if (!TextUtils.isEmpty(base64)) {
                    try {
                        byte[] decode = Base64.decode(base64, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        // Passes an empty source URL and saveGallery false, unlike savePicture.
                        saveBitmap(bitmap, "", false);
                        result.put(StringDecoder.decode(""), 1);
                        callBack.reply(result.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            result.put(StringDecoder.decode(""), 2);
                            callBack.reply(result.toString());
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    /**
     * 保存网络图片
     */
    @JavascriptInterface
    public void savePicture(JSONObject object) throws JSONException {
        // Starts a Glide bitmap load on the main thread, and the image is saved with saveGallery
        // true once it is ready. The page gets no reply, and a failed load is not reported.
        ForegroundNotifier2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                String url = object.optString(StringDecoder.decode(""));
                if (context == null) {
                    return;
                }
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            saveBitmap(resource, url, true);
                        }
                    });
                }
            }
        }, false);

    }

    /**
     * 保存bitmap 到本地
     *
     * @param bitmap
     * @param sourceUrl
     * @param saveGallery 是否保存到图库
     */
    private void saveBitmap(Bitmap bitmap, String sourceUrl, boolean saveGallery) {
        // Names the file after the current time in milliseconds, inside
        // StoragePaths2.imageDirPath. If the source URL ends with one decoded suffix, the bitmap
        // is stored as PNG under one extension; otherwise it is stored as JPEG under another.
        // FileHelper writes the file and, when saveGallery is true, also saves to the gallery.
        if (context == null) {
            return;
        }
        String fileName = System.currentTimeMillis() + "";
        String filePath = StoragePaths2.imageDirPath + File.separator + fileName;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        if (sourceUrl.endsWith(StringDecoder.decode(""))) {
            filePath += StringDecoder.decode("");
            format = Bitmap.CompressFormat.PNG;
        } else {
            filePath += StringDecoder.decode("");
            format = Bitmap.CompressFormat.JPEG;
        }
        FileHelper.saveBitmapToGallery(context, bitmap, saveGallery, filePath, fileName, format);
    }


    /**
     * 设置标题栏上的按键
     */
    @JavascriptInterface
    public void setActionButtons(JSONObject object) throws JSONException {

        // Passes the raw JSON text to the container on the main thread.
        ForegroundNotifier2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.setActionButtons(object.toString());
                }
            }
        }, false);
    }


    /**
     * 设置安全插屏启动功能的来源
     */
    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject object) throws JSONException {
        // Tells the ad SDK where its launched functions were started from, using one string field.
        SceneAdSdk.setStartFrom(object.optString(StringDecoder.decode("")));
    }

    @JavascriptInterface
    public void share(JSONObject object, DataSource callBack) {
        object.optInt(StringDecoder.decode(""));
        object.optJSONObject(StringDecoder.decode(""));
    }

    @JavascriptInterface
    public void shareText(JSONObject object, final DataSource callBack) {
        object.optInt(StringDecoder.decode(""));
        object.optJSONObject(StringDecoder.decode(""));
    }

    /**
     * 展示某一个广告位
     */
    @JavascriptInterface
    public void showAd(JSONObject object) throws JSONException {
        // Shows a previously loaded ad. With ads hidden, it sends status 9 for the pid through the
        // WebView URL at once and returns. Otherwise it needs both a loaded entry and a worker for
        // the pid. A false entry, meaning the ad is still loading, does nothing and reports
        // nothing.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        final String pid = object.optString(StringDecoder.decode(""));
        if (CommonSettingConfig.getInstance().isAdHidden()) {
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(""), pid);
            try {
                result.put(StringDecoder.decode(""), 9);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DWebView webView = getWebView();
            if (webView != null) {
                String url = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                webView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(webView, url);
            }

            return;
        }
        if (adLoadedMap == null) {
            return;
        }
        final AdWorker worker = adWorkers.get(pid);
        Boolean hasLoaded = adLoadedMap.get(pid);
        if (hasLoaded == null) {
            return;
        }
        if (worker == null) {
            return;
        }

        if (hasLoaded) {
            ForegroundNotifier2.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    // Any earlier tip view is dropped. A new one is shown only when the request
                    // carries non-empty tip text; loadAdSdk's listener then marks it shown and
                    // dismisses it.
                    adTipView = null;
                    if (!TextUtils.isEmpty(object.optString(StringDecoder.decode("")))) {
                        adTipView = new AdTipView(activity);
                        adTipView.showTip(pid, object.optString(StringDecoder.decode("")), object.optString(StringDecoder.decode("")));
                    }
                    worker.show(activity);
                }
            }, false);

        }
    }

    /**
     * 展示文章流广告
     */
    @JavascriptInterface
    public void showAdView(JSONObject object) throws JSONException {
        // Moves the loaded banner to the page's coordinates and makes it visible. x and y arrive
        // in dp relative to the WebView and are converted to pixels here.
        if (CommonSettingConfig.getInstance().isAdHidden()) {
            return;
        }
        if (object == null) {
            return;
        }
        final int x = DensityUtils.dpToPx(object.optInt(StringDecoder.decode("")));
        final int y = DensityUtils.dpToPx(object.optInt(StringDecoder.decode("")));

        final String pid = object.optString(StringDecoder.decode(""));
        if (bannerWorkers == null) {
            return;
        }
        if (bannerLoadedMap == null) {
            return;
        }
        AdWorker worker = bannerWorkers.get(pid);
        if (worker == null) {
            return;
        }
        // The flag is unboxed directly. An entry exists because loadAdView writes one each time it
        // registers a worker.
        if (bannerLoadedMap.get(pid)) { // 只有加载了信息流才需要根据位置展示广告
            ForegroundNotifier2.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    WebContainer container = getContainer();
                    if (container == null) {
                        return;
                    }
                    ViewGroup bannerContainer = container.getBannerContainer();

                    if (bannerContainer == null) {
                        return;
                    }
                    // A zero-duration animation sets the view's x and y at once to the page offset
                    // plus the WebView's on-screen location. Example: with the WebView at (0, 200)
                    // and the offset at (30, 90) px, x becomes 30 and y becomes 290.
                    bannerContainer.animate().setDuration(0)
                            .x(x + container.getWebViewLocationOnScreen()[0])
                            .y(y + container.getWebViewLocationOnScreen()[1])
                            .start();

                    bannerContainer.setVisibility(View.VISIBLE);
                }
            }, false);

        }
    }

    /**
     * 展示loading界面
     */
    @JavascriptInterface
    public void showLoadingPage(JSONObject object) throws JSONException {
        // Asks the container, on the main thread, to show its loading page.
        ForegroundNotifier2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null) {
                    container.showLoadingPage();
                }
            }
        }, false);
    }

    /**
     * 打开一个本app的分享页面
     */
    @JavascriptInterface
    public void showSharePage(JSONObject object) {
        // Appends the raw JSON text to a decoded route prefix and navigates there. The JSON goes
        // into the route string as it is.
        String path = StringDecoder.decode("") + object.toString();
        RouterFacade.getInstance().build(Uri.parse(path)).navigation();
    }


    /**
     * 弹出toast
     */
    @JavascriptInterface
    public void toast(JSONObject object) throws JSONException {
        // A null object or empty text returns without showing anything. The toast is made on the
        // main thread, and only while context still exists.
        if (object == null) {
            return;
        }
        final String text = object.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ForegroundNotifier2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                com.obraren.sceneadsdk.base.utils.toast.ToastUtils.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        }, false);
    }

    /**
     * 取消网络监听
     */
    @JavascriptInterface
    public void unregisterNetworkStatusChangedListener(JSONObject object) {
        // Passes the current listener to NetworkUtils but keeps the field. A later register call
        // therefore unregisters it again before adding a new one.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
    }

    /**
     * 刷新tip
     */
    @JavascriptInterface
    public void updateTipStatus(JSONObject object) throws JSONException {
        // Forwards one integer from the request to the container. optInt gives 0 when the field is
        // missing.
        if (object == null) {
            return;
        }
        ForegroundNotifier2.runOnMainThread(new Runnable() {
            @Override
            public void run() {

                WebContainer container = getContainer();
                if (container != null) {
                    container.updateTipStatus(object.optInt(StringDecoder.decode("")));
                }
            }
        }, false);
    }

    /**
     * 打开用户协议页面
     */
    @JavascriptInterface
    public void openUserAgreement(JSONObject object, DataSource callBack) {
        // Reports an entry event before opening the agreement page. callBack is not answered.
        StatisticsReporter2.reportEntry(StringDecoder.decode(""));
        FunctionEntrance.launchAgreementPage(context);
    }

    /**
     * 打开用户反馈界面
     */
    @JavascriptInterface
    public void userFeedback(JSONObject object, DataSource callback) {
        // Reports an entry event and launches from the Activity rather than the context, so it
        // relies on the container still being alive.
        StatisticsReporter2.reportEntry(StringDecoder.decode(""));
        FunctionEntrance.launchUserFeedBackActivity(getActivity());
    }

    /**
     * 打开隐私政策界面
     */
    @JavascriptInterface
    public void openPrivacyPage(JSONObject object, DataSource callback) {
        // Opens the policy page from the stored context, which is null after destroy().
        FunctionEntrance.launchPolicyPage(context);
    }

    /**
     * 打开隐私与安全界面
     */
    @JavascriptInterface
    public void openPrivacySecurityPage(JSONObject object, DataSource callback) {
        // Opens the SDK settings screen with a new, default SettingBean.
        FunctionEntrance.launchSettingActivity(context, new SettingBean());
    }

    /**
     * 打开系统通知设置界面
     */
    @JavascriptInterface
    public void openNotification(JSONObject object) throws JSONException {
        // Opens the system notification settings through NotificationHelper with the stored
        // context.
        NotificationHelper.openSettings(context);
    }


    /**
     * 请求登录并返回结果
     */
    @JavascriptInterface
    public void login(JSONObject object, DataSource callback) {
        // A null object returns with no reply. Success replies with the user's access token and
        // status 1. Error replies with status 0 only, without the message.
        if (object == null) {
            return;
        }
        ServiceRouter.getInstance().getAccountService().requestLogin(new LoginCallback() {
            @Override
            public void onSuccess(UserInfoBean userInfo) {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(""), userInfo.accessToken);
                    json.put(StringDecoder.decode(""), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.reply(json.toString());
            }

            @Override
            public void onError(String msg) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(""), 0);
                    callback.reply(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 返回刘海屏的高度
     */
    @JavascriptInterface
    public void notchHeight(JSONObject object, DataSource callBack) {
        JSONObject result = new JSONObject();

        callBack.reply(result.toString());
    }


    /**
     * 使用浏览器打开链接
     */
    @JavascriptInterface
    public void openByBrowser(JSONObject object, DataSource callBack) {
        // Replies true or false from IntentLauncher.openUrlInBrowser. A missing url field passes
        // an empty string.
        String url = object.optString(StringDecoder.decode(""));
        JSONObject result = new JSONObject();
        try {
            boolean ret = IntentLauncher.openUrlInBrowser(context, url);
            if (ret) {
                result.put(StringDecoder.decode(""), true);
            } else {
                result.put(StringDecoder.decode(""), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callBack.reply(result.toString());
    }

    /********* Native接口结束 **********/

    /********* utils **********/
    public WebContainer getContainer() {
        // Returns null once the container has been collected.
        if (containerRef != null) {
            return containerRef.get();
        }
        return null;
    }

    public DWebView getWebView() {
        // Returns null after destroy() has dropped webViewRef, or once the WebView has been
        // collected. Every event push checks for this.
        if (webViewRef != null) {
            return webViewRef.get();
        }
        return null;
    }

    public void destroy() {
        // Call once when the page is torn down. Setting destroyed first makes already-queued
        // main-thread tasks return early, and clearing context stops the clipboard, toast,
        // download and picture paths. Each worker in both ad maps is destroyed before the map is
        // set to null.
        destroyed = true;
        webViewRef = null;
        context = null;
        if (adWorkers != null) {
            for (AdWorker adWorker : adWorkers.values()) {
                if (adWorker != null) {
                    adWorker.destroy();
                }
            }
            adWorkers = null;
        }

        // With the maps null, later ad callbacks skip their map updates, and showAd and showAdView
        // return early.
        adLoadedMap = null;

        adTipView = null;

        if (bannerWorkers != null) {
            for (AdWorker worker : bannerWorkers.values()) {
                if (worker != null) {
                    worker.destroy();
                }
            }
            bannerWorkers = null;
        }


        bannerLoadedMap = null;

        bannerLayoutParams = null;

        layoutChangeListener = null;


    }

    /**
     * 给前端发送回调事件
     *
     * @param callBack
     * @param success
     * @param data
     * @param errorMsg
     */
    public void sendResponse(DataSource callBack, boolean success, String data, String errorMsg) {
        // Envelope used by getAppLogo and isOpenUsageState: status 1 or 0, an error message and a
        // data string. JSONObject.put with null data removes that key, so failure envelopes carry
        // only status and message. The reply is posted to the main thread, and a null callback
        // drops it.
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(""), success ? 1 : 0);
            result.put(StringDecoder.decode(""), errorMsg);
            result.put(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (callBack != null) {
            ForegroundNotifier2.postToMainThread(()-> callBack.reply(result.toString()));
        }
    }

    private String getNetworkTypeName() {
        String state = "";
        // Maps each listed NetworkUtils type to a decoded label. Any other type falls to the
        // default branch and returns the empty string.
        switch (NetworkUtils.getNetworkType()) {
            case NETWORK_2G:
                state = StringDecoder.decode("");
                break;
            case NETWORK_3G:
                state = StringDecoder.decode("");
                break;
            case NETWORK_4G:
                state = StringDecoder.decode("");
                break;
            case NETWORK_ETHERNET:
                state = StringDecoder.decode("");
                break;
            case NETWORK_WIFI:
                state = StringDecoder.decode("");
                break;
            case NETWORK_UNKNOWN:
                state = StringDecoder.decode("");
                break;
            default:
                break;
        }
        return state;
    }


    @JavascriptInterface
    public void addBatteryStateListener(JSONObject object, DataSource callBack) {
         
    }

    @JavascriptInterface
    public void applyConstantsPermission(JSONObject object, DataSource callBack) throws JSONException {
         
    }

    @JavascriptInterface
    public boolean canFloatWindowOpen(JSONObject object) {
         
        return false;
    }

    @JavascriptInterface
    public void canReadConstants(JSONObject object, DataSource callBack) throws JSONException {
         
    }

    @JavascriptInterface
    public void closeAdDialog(JSONObject obj) {
         
    }

    @JavascriptInterface
    public long getBatteryTime(JSONObject object) {
         
        return 0;
    }

    @JavascriptInterface
    public void getConnectionWifi(JSONObject object, DataSource callback) {
         
    }

    @JavascriptInterface
    public void getContactsList(JSONObject object, DataSource callback) throws JSONException {
         
    }

    @JavascriptInterface
    public void getLaunchStatus(JSONObject obj, DataSource callback) {
         
    }

    @JavascriptInterface
    public void getNoGrantNumber(JSONObject obj, DataSource callback) {
         
    }

    @JavascriptInterface
    public void getTopUsageAppList(JSONObject object, DataSource callBack) {
         
    }

    @JavascriptInterface
    public void openWheelPage(JSONObject object, DataSource callback) throws JSONException {
         
    }

    @JavascriptInterface
    public void preloadAdDialog(JSONObject object) throws JSONException {
         
    }

    @JavascriptInterface
    public void pullUpSystemContactsSelectPhone(JSONObject object, DataSource handler) {
         
    }

    @JavascriptInterface
    public void refreshWebViewSize(JSONObject obj) {
         
    }

    @JavascriptInterface
    public void resetBatteryTime(JSONObject object) {
         
    }

    @JavascriptInterface
    public void sharePic(JSONObject object, DataSource callBack) {
         
    }

    @JavascriptInterface
    public void showAdDialog(JSONObject object, DataSource callBack) {
         
    }

    @JavascriptInterface
    public String wifiGetIpAddressByWifi(JSONObject object) {
         
        return "";
    }

    @JavascriptInterface
    public String wifiGetWifiLinkSpeed(JSONObject object) {
         
        return "";
    }

    @JavascriptInterface
    public void onRefreshComplete(JSONObject object) throws JSONException {
        // Tells the container on the main thread that the page has finished refreshing, if the
        // container still exists.
        ForegroundNotifier2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebContainer container = getContainer();
                if (container != null){
                    container.onRefreshComplete();
                }
            }
        }, false);
    }
}
