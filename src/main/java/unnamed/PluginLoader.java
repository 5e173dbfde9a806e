/*
 * Loads ad plugins, only in the main process. init reports the start and fetches the plugin list
 * for an ad type; each listed plugin is then downloaded while a background task waits on a latch.
 * finishLoading then reports results, prunes plugin files outside the downloaded set, marks the
 * loader ready and runs the caller's callback on the UI thread. The single instance shares per-URL
 * download status, the loaded and initialized flags and the last ad type across these steps.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:
 * 广告插件加载
 */
public class PluginLoader {

    private static PluginLoader instance;

    private PluginApiClient pluginApi;

    /**
     * Maps each plugin URL to its download outcome; it is a synchronized wrapper, so writes from
     * download callbacks and reads through getStatusMap go through one lock.
     */
    private Map<String, Boolean> downloadStatus;

    /**
     * Ad type from the latest init; initMaxRetry reuses it and markReady reports it.
     */
    private int pluginType;

    private boolean loaded;

    private Context context;

    private boolean initialized;

    private PluginLoader(Context context) {
        // The API client keeps the application context, while the context field below holds the
        // context passed in.
        pluginApi = new PluginApiClient(context.getApplicationContext());
        downloadStatus = Collections.synchronizedMap(new HashMap<>());

        this.context = context;
        loaded = false;
        initialized = false;
    }

    /**
     * Creates the instance under a double check; the context matters only on the first call, and
     * later calls return the existing instance whatever context they pass.
     */
    public static PluginLoader getInstance(Context context) {
        if (instance == null){
            synchronized (PluginLoader.class){
                if (instance == null) {
                    instance = new PluginLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * 判断是否是主进程，如果是主进程才需要加载
     */
    private boolean isMainProcess(Context context) {
        // The main process is the one whose process name equals the package name.
        return TextUtils.equals(SceneAdSdk.getCurrentProcessName(context), context.getPackageName());
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void init(final Context context, int adType, final Runnable callback) {
        // The ad type is stored before the process check, so it is kept even when init returns
        // early and a later initMaxRetry reuses it.
        this.pluginType = adType;

        // 在非主进程中直接返回
        if (!isMainProcess(context)) {
            return;
        }

        AdUrlReporter.reportInit(context);
        AdUrlReporter.reportInitResult(context);

        // On failure the message is only logged; no download starts and the callback never runs.
        fetchPluginList(adType, new ResultCallback3<List<PluginListBean>>() {
            @Override
            public void onSuccess(List<PluginListBean> plugins) {
                downloadPlugins(context, plugins, callback);
            }

            @Override
            public void onFail(String msg) {
                LogUtils.loge(StringDecoder.decode(""),StringDecoder.decode("") + msg);
            }
        });
    }

    /**
     * 宿主（版本 hostVersion）初始化插件：按当前插件类型加载插件列表，完成后回调
     */
    public void initMaxRetry(Context context, String hostVersion, Runnable callback) {
        // Reuses the stored plugin type; the host version is only logged.
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + hostVersion);
        init(context, pluginType, callback);
    }

    public void fetchPluginList(int adType, final ResultCallback3<List<PluginListBean>> callback) {
        pluginApi.requestPluginList(adType, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                // A null reply counts as an empty list, which leads to finishLoading with nothing
                // downloaded.
                if (result == null) {
                    ResultDispatcher.success(callback, new ArrayList<PluginListBean>());
                    return;
                }

                try {
                    // The list is read as a JSON string under a decoded key and parsed with
                    // fastjson; on a JSONException the error is printed and the callback gets
                    // neither success nor fail.
                    List<PluginListBean> plugins = JSON.parseArray(result.getString(StringDecoder.decode("")), PluginListBean.class);
                    ResultDispatcher.success(callback, plugins);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultDispatcher.fail(callback, error.getMessage());
            }
        });
    }

    private void downloadPlugins(final Context context, final List<PluginListBean> plugins, final Runnable callback) {
        // Every URL starts as false, so the status map shows pending downloads as not done until a
        // success callback sets them to true.
        markDownloadsPending(plugins);

        final StringBuilder urlStr = new StringBuilder();
        AdUrlReporter.reportDownloadStart(context, plugins);

        if (plugins != null && plugins.size() > 0) {
            AdUrlReporter.reportDownloadRequested(context, plugins);

            final List<String> filePaths = Collections.synchronizedList(new ArrayList<>());
            final List<String> downloadFailUrls = Collections.synchronizedList(new ArrayList<>());

            // One count per plugin; each download callback counts down once, on success or error,
            // so the waiting task wakes after every plugin has finished.
            final CountDownLatch latch = new CountDownLatch(plugins.size());
            final AtomicInteger fails = new AtomicInteger(0);
            final AtomicBoolean downLoadSuccess = new AtomicBoolean(true);

            for (final PluginListBean bean : plugins) {
                urlStr.append(bean.getUrl() + "\r\n");

                PluginFileManager.downloadPlugin(context, bean, new PluginFileManager.DownloadListener() {
                    @Override
                    public void onSuccess(String md5, String filePath,boolean success) {
                        // Each success overwrites this flag, so the value passed to finishLoading
                        // is that of whichever success callback ran last.
                        downLoadSuccess.set(success);

                        filePaths.add(filePath);

                        downloadStatus.put(bean.getUrl(),true);
                        File file = new File(filePath);
                        // Stores the md5 in FileRecordStore under the downloaded file's name.
                        FileRecordStore.getInstance(context).putStringValue(file.getName(), md5);
                        latch.countDown();
                    }

                    @Override
                    public void onError(String message) {
                        LogUtils.logw(StringDecoder.decode(""),StringDecoder.decode("") + message);
                        fails.incrementAndGet();

                        downloadFailUrls.add(bean.getUrl());
                        downloadStatus.put(bean.getUrl(),false);
                        AdUrlReporter.reportDownloadError(context, message);
                        latch.countDown();
                    }
                });
            }

            // The wait runs on BackgroundExecutor so the calling thread is not blocked; if the
            // wait is interrupted, it goes on with whatever has finished so far.
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + filePaths.size() + StringDecoder.decode("") + fails.get() + StringDecoder.decode(""));

                    finishLoading(filePaths, downloadFailUrls, downLoadSuccess.get(), callback);
                }
            });
        } else {
            // 直接汇报加载完成
            finishLoading(null, null, false, callback);
        }

        // Logs every requested URL, one per line, or a decoded placeholder when there were none.
        String urlStrVal = urlStr.toString();
        urlStrVal = TextUtils.isEmpty(urlStrVal) ? StringDecoder.decode("") : urlStrVal;
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + urlStrVal);
    }

    private void finishLoading(List<String> filePaths, List<String> downloadFailUrls, boolean allSuccess, Runnable callback) {
        // Example: three plugins with one error arrive here as two file paths and one failed URL;
        // the loaded report and the pruning step then use those two paths.
        AdUrlReporter.reportDownloadResult(context, filePaths,downloadFailUrls);

        if (filePaths != null && filePaths.size() > 0) {
            AdUrlReporter.reportLoaded(context, filePaths, allSuccess);
        }

        // loaded becomes true even when nothing was downloaded.
        loaded = true;

        // With no files at all, every record in the plugin directory is cleared; otherwise only
        // stale files in the downloaded files' folder are removed.
        if (filePaths == null || filePaths.size() == 0) {
            clearCache();
        }else{
            deleteUnlistedFiles(filePaths);
        }

        // Readiness is reported once, while initialized is still false; calling
        // setInitialized(false) lets a later run report again.
        if (!initialized) {
            initialized = true;
            markReady();
        }

        if (callback != null) {
            // The callback is posted to the UI thread because finishLoading may run on the
            // background executor.
            ThreadUtils.runInUIThread(callback);
        }
    }

    private void markDownloadsPending(List<PluginListBean> plugins){
        if (plugins != null && plugins.size() > 0){
            for (PluginListBean bean : plugins){
                downloadStatus.put(bean.getUrl(),false);
            }
        }
    }

    private void markReady() {
        AdUrlReporter.reportReady(context,pluginType, getStatusMap());
        setInitialized(true);
    }

    /**
     * 清理缓存路径
     */
    private void clearCache() {
        // Uses the plugin directory derived from the API client's context.
        File dir = new File(PluginFileManager.getPluginDir(pluginApi.getContext()));
        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }

        File[] files = dir.listFiles();
        for (File file : files) {
            FileCacheManager.getInstance().deleteFileRecord(file);
        }
    }

    private void deleteUnlistedFiles(final List<String> filePathList){
        if (filePathList == null || filePathList.size() <= 0){
            return;
        }

        // All paths are treated as sharing the folder of the first path.
        String oneFilePath = filePathList.get(0);
        File file = new File(oneFilePath);
        File dir = file.getParentFile();

        if (!dir.exists() || !dir.isDirectory()) {
            return;
        }

        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                String path = pathname.getAbsolutePath();

                boolean isHtmlFile = path.endsWith(StringDecoder.decode(""));
                boolean isJsFile  = path.endsWith(StringDecoder.decode(""));

                boolean isAdFile = isHtmlFile || isJsFile;
                boolean shouldDelete = true;
                for (String s : filePathList){
                    // Compares absolute paths without regard to case; a file matching any
                    // downloaded path is kept.
                    if (path.equalsIgnoreCase(s)){
                        shouldDelete = false;
                        break;
                    }
                }

                if (shouldDelete && isAdFile){
                    LogUtils.logi(StringDecoder.decode(""),StringDecoder.decode("") + path);
                }

                // Only files that end with one of the two decoded suffixes and are not in the list
                // get deleted; other files in the folder stay.
                shouldDelete = shouldDelete && isAdFile;
                return shouldDelete;
            }
        });

        if (files != null && files.length > 0){
            for (File file0 : files){
                FileCacheManager.getInstance().deleteFileRecord(file0);
            }
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Map<String, Boolean> getStatusMap() {
        // Returns the live synchronized map, not a copy, so iterating it needs the map's own lock.
        return downloadStatus;
    }
}
