/*
 * Base download task for a single plugin, which keeps a retry counter and checks the result
 * against the bean's MD5. onStart increments the counter and calls the subclass's download with
 * the bean's URL and the save path. The subclass is then expected to call startDownload, which
 * checks the file. A valid file is reported through the listener set by onResult. An invalid file
 * is deleted and the download restarted while retries remain; once they run out, the failure is
 * reported.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;

/**
 * 插件下载任务基类
 */
public abstract class PluginDownloadTask implements ConfigCallback {
    /**
     * 重试次数
     */
    public static final int MAX_RETRY_COUNT = 3;
    /**
     * 日志Tag
     */
    private static final String logTag = StringDecoder.decode("");
    /**
     * 下载插件信息
     */
    private PluginListBean pluginBean;
    /**
     * 保存路径
     */
    private String savePath;
    /**
     * 当前重试次数，默认为0，每调用1次下载方法加1次
     */
    private int retryCount;
    /**
     * 下载结果监听器
     */
    private DownloadListener2 listener;

    /**
     * 上下文
     */
    public Context context;

    /**
     * 构造方法
     *
     * @param pluginBean 下载插件信息
     * @param savePath   保存路径
     */
    public PluginDownloadTask(Context context, PluginListBean pluginBean, String savePath) {
        // The counter starts at 0 so that the first onStart brings it to 1.
        this.savePath = savePath;
        this.pluginBean = pluginBean;
        this.context = context;
        retryCount = 0;
    }

    /**
     * 获取插件ID
     */
    public String getPluginId() {
        return pluginBean.getId();
    }

    /**
     * 开始下载
     */
    @Override
    public void onStart() {
        // The count goes up before download is called, so it counts attempts including the first,
        // not only retries.
        retryCount++; // 记录重试次数
        download(getUrl(), savePath);
    }

    @Override
    public void onResult(DownloadListener2 listener) {
        // Without this call listener stays null, and startDownload and notifyFailure then report
        // nothing.
        this.listener = listener;
    }

    /**
     * 判断是否还可以重试，默认判断重试计数不超过3次
     */
    public boolean canRetry() {
        // Since the check is <= 3, attempts 1 to 3 may still retry. Example: after the 4th onStart
        // the count is 4, canRetry is false, and a bad file ends in failure, for at most 4
        // download calls.
        return retryCount <= MAX_RETRY_COUNT;
    }

    /**
     * 检查文件的有效性
     */
    public boolean isFileValid() {
        File file = new File(this.savePath);
        if (!file.exists() || !file.canRead()) {
            return false;
        }
        // A missing or unreadable file is rejected before hashing, and the comparison ignores hex
        // letter case.
        String md5 = PluginFileManager.calculateMd5(file);
        return getMd5().equalsIgnoreCase(md5);
    }

    /**
     * 删除缓存文件
     */
    public void deleteFile() {
        // Deletes only when the file exists and is writable, and the delete result is ignored.
        File file = new File(this.savePath);
        if (file.exists() && file.canWrite()) {
            file.delete();
        }
    }

    /**
     * 获取重试次数
     */
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * 获取md5值
     */
    public String getMd5() {
        return pluginBean.getMd5();
    }

    /**
     * 获取下载链接
     */
    public String getUrl() {
        return pluginBean.getUrl();
    }

    /**
     * 打印日志
     */
    public void logInfo(String msg) {
        LogUtils.logi(logTag, msg);
    }

    /**
     * 打印日志
     */
    public void logWarn(String msg) {
        LogUtils.logw(logTag, msg);
    }

    /**
     * 通知结果,内部方法
     */
    public void startDownload() {
        // canRetry is read before the file is checked, so it reflects the attempts made so far,
        // not counting a retry started below.
        boolean canRetry = canRetry();
        boolean fileValid = this.isFileValid();
        boolean needDownload = false;
        if (!fileValid) {
            // 删除缓存
            this.deleteFile();
            // A retry calls onStart and download again, and that download's completion comes back
            // through another startDownload.
            if (canRetry) {
                needDownload = true;
                this.retry();
            }
        }
        // Only when no retry was started does the task report: success for a valid file, failure
        // when the file is invalid and retries are used up.
        if (!needDownload) {
            if (fileValid) {
                if (this.listener != null) {
                    this.listener.onSuccess(getPluginId(), savePath);
                }
            } else {
                notifyFailure(StringDecoder.decode(""));
            }
        }
    }

    public void notifyFailure(String msg) {
        // Always logs a warning that includes the URL, even when no listener is set.
        this.logWarn(StringDecoder.decode("") + getUrl());
        if (this.listener != null) {
            this.listener.onFailure(msg);
        }
    }

    /**
     * 重试
     */
    public void retry() {
        // Goes back to onStart, so each retry increments the counter too.
        onStart();
    }

    /**
     * 开始下载,子类实现
     *
     * @param url      下载链接
     * @param savePath 保存路径
     */
    public abstract void download(String url, String savePath);
}
