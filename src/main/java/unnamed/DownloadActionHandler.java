/*
 * Handles a JSON protocol message that asks to open or install an advertised app. launch parses
 * the message and acts only when its function field equals one expected value. It then launches
 * the app if the app is installed, otherwise opens a market page when the payload asks for one,
 * and otherwise hands off to handleDownload. handleDownload either starts the download directly or
 * shows a confirmation screen.
 */
package unnamed;

import com.obraren.tool.web.BaseModuleProtocolHandle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity;
import com.obraren.sceneadsdk.adcore.core.launch.strategy.data.CommonAdDownloadInfo;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;

import org.json.JSONObject;

/**
 * 下载或启动App动作处理
 */
public class DownloadActionHandler extends BaseModuleProtocolHandle {

    /**
     * Returns true once the function field matches, even when the download info parses to null and
     * nothing is done. It returns false for any other function and for any exception during
     * parsing or handling.
     */
    @Override
    public boolean launch(Context context, String url) {
        try {
            JSONObject jsonObject = new JSONObject(url);

            String fn = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(fn) && fn.equals(StringDecoder.decode(""))) {
                String downloadInfo = jsonObject.optString(StringDecoder.decode(""));
                CommonAdDownloadInfo downloadData = JSON.parseObject(downloadInfo, CommonAdDownloadInfo.class);

                if (downloadData != null) {
                    // An installed app is launched and a statistics event is sent with its package
                    // name; no download takes place.
                    if (AppUtils.isAppInstall(context, downloadData.getPackageName())) {
                        AppUtils.launchApp(context, downloadData.getPackageName());

                        // 发送统计
                        AdDownloadManager.getInstance(context).trackEvent(StringDecoder.decode(""),
                                downloadData.getPackageName());

                    } else if (downloadData.isJumpMarket()) {

                        // 跳应用市场
                        try {
                            // The market URI is a prefix followed by the package name. NEW_TASK is
                            // needed because the context may not be an Activity. If starting the
                            // activity throws, the catch falls back to the download flow.
                            Uri uri = Uri.parse(StringDecoder.decode("") + downloadData.getPackageName());
                            Intent intent = new Intent(StringDecoder.decode(""), uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // 跳应用市场失败则走下载流程
                            handleDownload(context, downloadData);
                        }
                    } else {
                        handleDownload(context, downloadData);
                    }
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Downloads at once when the file already exists or no prompt is needed. Otherwise it opens
     * ConfirmDownloadActivity with the download info as an extra. It does nothing when a download
     * of the same URL is already in progress, so repeated requests do not stack prompts.
     */
    private void handleDownload(Context context, CommonAdDownloadInfo commonAdDownloadInfo) {
        // 如果文件已存在，或不需要弹框则直接进行下载流程
        if (DownloadManager2.fileExists(commonAdDownloadInfo.getDownloadUrl()) || !commonAdDownloadInfo.isNeedNotify()) {
            AdDownloadManager.getInstance(context).handleDownloadRequest(
                    commonAdDownloadInfo.getDownloadUrl(),
                    commonAdDownloadInfo.getAppName(),
                    commonAdDownloadInfo.getPackageName(),
                    commonAdDownloadInfo.isNeedNotify());
        } else {
            // 如果已经在下载中则不需要显示弹框
            if (!DownloadManager2.isInProgress(commonAdDownloadInfo.getDownloadUrl())) {
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                intent.putExtra(StringDecoder.decode(""), commonAdDownloadInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivitySafely(context, intent);
            }
        }
    }
}
