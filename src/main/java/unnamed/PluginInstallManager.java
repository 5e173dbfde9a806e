/*
 * Tracks a list of app offers for a callback client. It downloads each offer's package to a
 * per-key file and reports statuses, progress and statistics events back. setTaskList must run
 * first: it stores the offers that findTask searches, sets each offer's type from installed
 * packages, saved keys or an existing file, and registers this object with PackageReceiver as its
 * InstallListener. getTargetFile turns every key into a file and rejects paths outside the base
 * directory, and release tears everything down.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginInstallManager implements PackageReceiver.InstallListener {
    /**
     * Held weakly, so methods read the context each time they need it, and some skip their work
     * once it has been collected.
     */
    public WeakReference<Context> contextRef;
    private PluginCallback callback;
    /**
     * Holds the caller's own list, not a copy.
     */
    private List<OfferParams> downloadList;
    private DownloadTaskManager2 taskManager;
    private BroadcastReceiver installReceiver;

    public PluginInstallManager(Context context, PluginCallback callback) {
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
        this.taskManager = new DownloadTaskManager2();
    }

    /**
     * Linear, case-insensitive match on app id that returns the first hit, or null before
     * setTaskList runs or when no offer matches.
     */
    private OfferParams findTask(String uniKey) {
        if (downloadList == null) return null;
        for (OfferParams offer : downloadList) {
            if (offer.getAppId().equalsIgnoreCase(uniKey)) {
                return offer;
            }
        }
        return null;
    }

    private File getTargetFile(String uniKey) {
        // The file name is formatted from the key, so the key decides where the file lands and
        // must be checked below.
        File target = new File(IConstants.oo0o0Oo.OooO0o0, String.format(Locale.getDefault(), StringDecoder.decode(""), uniKey));
        File baseDir = new File(IConstants.oo0o0Oo.OooO0o0, "");
        try {
            String basePath = baseDir.getCanonicalPath();
            // Appending the separator makes a sibling directory such as base-other fail the prefix
            // test against base; a target equal to the base directory itself fails too.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            // A key whose formatted name resolves outside the base directory, for example through
            // .. segments, throws IllegalArgumentException, and no caller here catches it.
            if (!target.getCanonicalPath().startsWith(prefix)) {
                throw new IllegalArgumentException("invalid key: " + uniKey);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("invalid key: " + uniKey, e);
        }
        return target;
    }

    private void reportTaskStatistic(String eventName, String uniKey) {
        OfferParams offer = findTask(uniKey);
        if (offer == null) {
            return;
        }
        sendStatistics(eventName,offer.getOfferName(),offer.getOfferUrl());

    }

    private void sendStatistics(String eventName,String offerName,String offerUrl){
        // Skips the event when any field is empty or the context is gone.
        if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(offerName) || TextUtils.isEmpty(offerUrl)){
            return;
        }

        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        JSONObject statisticJson = new JSONObject();
        try {
            statisticJson.put(StringDecoder.decode(""), offerName);
            statisticJson.put(StringDecoder.decode(""), offerUrl);
        } catch (JSONException e) {
            LogUtils.loge(StringDecoder.decode(""),e);
        }
        StatisticsManager.getIns(context).doStatistics(eventName, statisticJson);
    }

    public void openOrPromptInstall(String uniKey) {
        File file = getTargetFile(uniKey);
        // Nothing is reported if the installer started; a missing or non-regular file is reported
        // through the callback, and an existing file that failed to open reports nothing.
        if (AppUtils.gotoInstall(contextRef.get(), file)) {
            return;
        }
        if (!file.exists() || !file.isFile()) {
            callback.onStatus(StringDecoder.decode(""), uniKey);
        }
    }

    @Override
    public void onInstallRequest(String uniKey) {
        // Install events for keys not in the current offer list are ignored.
        OfferParams offer = findTask(uniKey);
        if (offer == null) {
            return;
        }
        callback.onStatus(StringDecoder.decode(""), uniKey);

        sendStatistics(StringDecoder.decode(""),offer.getOfferName(),offer.getOfferUrl());

    }

    @Override
    public void onStatusQuery(String uniKey) {
        // The default status is replaced only when the context is alive and the permission check
        // returns 0 (PackageManager.PERMISSION_GRANTED); the replacement then reflects whether the
        // target file exists.
        String status = StringDecoder.decode("");
        Context context = contextRef.get();
        if (context != null && ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == 0) {
            File target = getTargetFile(uniKey);
            status = target.exists() && target.isFile() ? StringDecoder.decode("")
                    : StringDecoder.decode("");
        }
        callback.onStatus(status, uniKey);
    }

    public void setTaskList(List<OfferParams> list) {
        Context context = contextRef.get();
        Set<String> savedKeys = taskManager.readSavedKeys(context);
        List<String> installedApps = AppUtils.getAllInstallPackage(context);
        downloadList = list;
        JSONArray arr = new JSONArray();
        OfferParams offer;
        for (int i = 0; i < list.size(); i++) {
            offer = list.get(i);
            String uniKey = offer.getAppId();
            // An installed app's type depends on whether its key is among the saved keys; any
            // other offer's type depends on whether its downloaded file is present.
            if (installedApps != null && installedApps.contains(uniKey)) {
                offer.setOfferType(StringDecoder.decode(savedKeys != null && savedKeys.contains(uniKey) ? "" : ""));
            } else {
                File target = getTargetFile(uniKey);
                offer.setOfferType(StringDecoder.decode(target.exists() &&
                        target.isFile() ? "" : ""));
            }
            try {
                // The array is indexed by list position, so the JSON sent to the callback keeps
                // the list order.
                arr.put(i, offer.toJson());
            } catch (JSONException e) {
                LogUtils.loge(StringDecoder.decode(""), e);
            }
        }
        // The receiver is registered only on the first call, and later calls just replace the list
        // and resend the statuses.
        if(installReceiver == null) {
            installReceiver = PackageReceiver.register(context, this);
        }
        callback.onStatus(StringDecoder.decode(""), arr.toString());
    }

    public void release() {
        // Downloads stop first; the receiver is unregistered only while the context is still
        // reachable, and contextRef is cleared only when a receiver was registered. Afterwards
        // taskManager and callback are null, so download and status calls can no longer be served.
        if (taskManager != null) {
            taskManager.release();
            taskManager = null;
        }
        if(installReceiver != null) {
            Context context = contextRef == null ? null : contextRef.get();
            if(context != null) {
                context.unregisterReceiver(installReceiver);
            }
            if(contextRef != null) {
                contextRef.clear();
                contextRef = null;
            }
            installReceiver = null;
        }
        if(downloadList != null) {
            // This also empties the list that was passed to setTaskList, because the same list
            // object is held.
            downloadList.clear();
            downloadList = null;
        }
        if(callback != null) {
            callback = null;
        }
    }

    public void launchOrPromptInstall(String uniKey) {
        Context context = contextRef.get();
        // A status is reported only when launching fails and the app is not installed, chosen as
        // in onStatusQuery; nothing is reported once the context is gone.
        if (context != null && !AppUtils.launchApp(context, uniKey) && !AppUtils.isAppInstall(context, uniKey)) {
            String status = StringDecoder.decode("");
            if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == 0) {
                File target = getTargetFile(uniKey);
                status = target.exists() && target.isFile() ? StringDecoder.decode("")
                        : StringDecoder.decode("");
            }
            callback.onStatus(status, uniKey);
        }
    }

    public void startDownload(String url, String uniKey) {
        String targetPath = getTargetFile(uniKey).getPath();
        taskManager.startDownload(url, targetPath, uniKey, new DownloadListener() {
            @Override
            public void completed(DownloadTask2 task) {
                // The key is read back from the task tag, and this local shadows the outer
                // parameter of the same name.
                String uniKey = (String)task.getTag();
                getCallback(PluginInstallManager.this).onStatus(StringDecoder.decode(""), uniKey);
                reportStatistic(PluginInstallManager.this, StringDecoder.decode(""), uniKey);
            }

            @Override
            public void error(DownloadTask2 task, Throwable e) {
                getCallback(PluginInstallManager.this).onStatus(StringDecoder.decode(""), task.getTag());
            }

            @Override
            public void progress(DownloadTask2 task, int soFarBytes, int totalBytes) {
                // Sends the percentage as a float string, e.g. 512 of 2048 bytes gives 25.0; with
                // totalBytes 0, float division yields NaN or Infinity instead of throwing.
                getCallback(PluginInstallManager.this).onStatus(StringDecoder.decode(""), task.getTag(), String.valueOf(((float)soFarBytes * 100 / (float)totalBytes)));
            }
        });
        // The start event is reported after the task is handed to the manager, and only for keys
        // in the offer list.
        reportTaskStatistic(StringDecoder.decode(""), uniKey);
    }

    public void cancelDownload(String uniKey) {
        // Pauses the task by key rather than removing it.
        taskManager.pause(uniKey);
    }

    public void gotoAppSettings() {
        Context context = contextRef.get();
        Intent localIntent = new Intent(StringDecoder.decode(""));
        localIntent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
        // The intent's data URI carries this app's own package name, and any startActivity failure
        // is only printed.
        try {
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static bridges that let the anonymous download listener reach the callback and the
     * statistics method.
     */
    public static PluginCallback getCallback(PluginInstallManager manager) {
        return manager.callback;
    }

    public static void reportStatistic(PluginInstallManager manager, String eventCode, String taskName) {
        manager.reportTaskStatistic(eventCode, taskName);
    }
}
