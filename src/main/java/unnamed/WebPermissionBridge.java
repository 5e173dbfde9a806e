/*
 * Connects a page's JavaScript to plugin download and install actions. dispatchAction routes a
 * JSON argument by its action field, either straight to PluginInstallManager or through a
 * permission request. The permission result then comes back to onSinglePermissionResult or
 * onPairPermissionResult, which continues the action or reports the refusal to the page through
 * respond. submitItems turns the page's item list into OfferParams for the manager, and destroy
 * releases the manager.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.obraren.sceneadsdk.adcore.web.appOffer.permission.PermissionRequestActivity;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * 供页面js调用的插件安装、权限申请桥接
 */
public class WebPermissionBridge extends BaseWebBridge implements PluginCallback {
    private PluginInstallManager actionHandler;

    public WebPermissionBridge(Context context, WebView webView, WebConfig callback) {
        super(context, webView, callback);
        // The manager gets this bridge as its PluginCallback, so it can answer the page through
        // respond.
        actionHandler = new PluginInstallManager(context, this);
    }

    /**
     * On grant, the download of url starts under the offer id. On refusal, the page gets one of
     * two messages, depending on whether the user chose not to be asked again.
     */
    private void onPairPermissionResult(String id, String url, Boolean granted, Boolean neverAsk) {
        if (granted) {
            actionHandler.startDownload(url, id);
        } else {
            respond(StringDecoder.decode(neverAsk ? "" : ""));
        }
    }

    /**
     * On grant, the manager opens the package or prompts to install it. A refusal is reported the
     * same way as in the paired case.
     */
    private void onSinglePermissionResult(String packageName, Boolean granted, Boolean neverAsk) {
        if (granted) {
            actionHandler.openOrPromptInstall(packageName);
        } else {
            respond(StringDecoder.decode(neverAsk ? "" : ""));
        }
    }

    @Override
    public void respond(Object... args) {
        // The first argument is cast to String for the log, so when any arguments are passed the
        // first must be a String.
        LogUtils.logd(StringDecoder.decode(""), args.length == 0 ? StringDecoder.decode("") : (String) args[0]);
        // The WebView is held through a reference that can come back null; the reply is then
        // dropped without an error.
        DWebView webView = (DWebView) webViewReference.get();
        if (webView == null) {
            return;
        }
        // The arguments are inserted into a JavaScript template, and the result is run in the
        // page.
        WebViewHelper.callJs(webView, WebViewHelper.insertValues(StringDecoder.decode(""), args));
    }

    /**
     * 【插件安装相关】按 action 字段分发处理
     *
     * @param arg js 传入的参数
     */
    public void dispatchAction(JSONObject arg) {
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        if (arg == null) {
            return;
        }
        // optString gives an empty string, not null, for a missing key. An action that matches no
        // branch does nothing.
        String action = arg.optString(StringDecoder.decode(""));
        if (action == null) {
            return;
        }
        if (action.equals(StringDecoder.decode(""))) {
            /* 跳转设置界面 */
            actionHandler.gotoAppSettings();
        } else if (action.equals(StringDecoder.decode(""))) {
            /* 手动取消下载 */
            String id = arg.optString(StringDecoder.decode(""));
            // An empty id is ignored, so cancelDownload only receives a non-empty id.
            if (!TextUtils.isEmpty(id)) {
                actionHandler.cancelDownload(id);
            }
        } else if (action.equals(StringDecoder.decode(""))) {
            String url = arg.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(url)) {
                actionHandler.launchOrPromptInstall(url);
            }
        } else if (action.equals(StringDecoder.decode(""))) {
            String packageName = arg.optString(StringDecoder.decode(""));
            if(!TextUtils.isEmpty(packageName)){
                // The lambda captures packageName and uses it when the permission result callback
                // runs.
                PermissionRequestActivity.requestPermissions(mContext, new String[]{ StringDecoder.decode("") },(granted, neverAsk) -> onSinglePermissionResult(packageName, granted, neverAsk));
            }
        } else if (action.equals(StringDecoder.decode(""))) {
            /* 带安装的权限申请，跳到授权页 */
            String offerId = arg.optString(StringDecoder.decode(""));
            String downloadUrl = arg.optString(StringDecoder.decode(""));
            // Both fields are required. If either is missing, no permission prompt is shown and
            // the page gets no reply.
            if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(offerId)) {
                PermissionRequestActivity.requestPermissions(mContext, new String[]{ StringDecoder.decode("") }, (granted, neverAsk) ->
                        onPairPermissionResult(offerId, downloadUrl, granted, neverAsk));
            }
        }
    }

    /**
     * 接收 H5 传入的插件列表
     *
     * @param applist 包含插件列表的参数
     */
    public void submitItems(JSONObject applist) {
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        if (applist == null) {
            return;
        }
        JSONArray items = applist.optJSONArray(StringDecoder.decode(""));
        if (items == null){
            return;
        }
        // The capacity equals the array length, but null entries are skipped, so the list can end
        // up shorter.
        List<OfferParams> taskList = new ArrayList<>(items.length());
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) {
                continue;
            }
            OfferParams params = new OfferParams();
            // A missing field is stored as an empty string, because optString never returns null.
            params.setAppId(item.optString(StringDecoder.decode("")));
            params.setOfferName(item.optString(StringDecoder.decode("")));
            params.setOfferUrl(item.optString(StringDecoder.decode("")));
            taskList.add(params);
        }
        actionHandler.setTaskList(taskList);
    }

    /**
     * dsbridge页面销毁方法
     */
    @Override
    public void destroy() {
        // On a second call the manager is already null, so release is skipped; super.destroy still
        // runs every time.
        if (null != actionHandler) {
            actionHandler.release();
            actionHandler = null;
        }
        super.destroy();
    }
}
