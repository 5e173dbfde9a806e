/*
 * Starts file downloads, keeps each running task in a table keyed by its file name, and records
 * started file names as a JSON array in a file. startDownload builds a task, stores it, starts it,
 * then calls persistKey, which adds the name to pendingKeys and rewrites the whole file on a
 * global worker thread while holding a file lock. readSavedKeys separately parses a JSON array
 * file into an ordered set. pause stops one task by name, and release pauses every task and drops
 * both collections; a later startDownload or persistKey recreates them.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class DownloadTaskManager2 {

    //已下载的任务完整文件名
    private final static String cacheFileName = StringDecoder.decode("");

    //还需要下载的任务(下载标题)，暂存此任务的必要时机为，当添加到下载队列的时机，使用线程锁异步存入
    private Set<String> pendingKeys = new LinkedHashSet<>();

    //不为null代表以入队列
    private Map<String, DownloadTask2> downloadTasks;

    /**
     * 方法释放
     */
    public void release(){
        // Each task is paused before the table is cleared and nulled; after this, pause returns
        // early until startDownload creates a new table.
        if (downloadTasks != null){
            for (DownloadTask2 downloadTask2 : downloadTasks.values()){
                if (downloadTask2 != null){
                    downloadTask2.pause();
                }
            }
            downloadTasks.clear();
            downloadTasks = null;
        }

        if (pendingKeys != null){
            pendingKeys.clear();
            pendingKeys = null;
        }
    }

    /**
     * 读取已经下载的凭证
     */
    public Set<String> readSavedKeys(final Context context) {
        // Returns null, not an empty set, when the context is missing or the checked permission is
        // not granted, so callers must tell that apart from an empty record.
        if (context == null || ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        final Set<String> keySet = new LinkedHashSet<>();
        //读取缓存到本地的凭证列表
        final File file = new File(IConstants.oo0o0Oo.OooO0O0, cacheFileName);
        // A missing file, or a path that is a directory, yields the empty set.
        if (file.exists() && file.isFile()) {
            String content = FileUtils.readFileContent(file.getPath());
            try {
                // If the content does not parse as a JSON array, the error is logged and the
                // still-empty set is returned, because the constructor fails before any key is
                // added.
                JSONArray jsonArray = new JSONArray(content.trim());
                for (int i = 0; i < jsonArray.length(); i++) {
                    // The LinkedHashSet keeps the file's order and drops repeated names.
                    keySet.add(jsonArray.optString(i));
                }
            } catch (JSONException e) {
                LogUtils.loge(StringDecoder.decode(""), e);
            }
        }
        return keySet;
    }

    /**
     * 对单一任务暂停的方法
     *
     * @param key 下载任务的标题
     */
    public void pause(String key) {
        // Nothing has been started since construction or the last release, so there is nothing to
        // pause.
        if (downloadTasks == null){
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        //获取存储在哈希表中的下载任务
        DownloadTask2 downloadTask = downloadTasks.get(key);
        if (downloadTask == null) {
            return;
        }
        //停止任务
        downloadTask.pause();
    }

    /**
     * 对单一任务进行开始的方法
     *
     * @param preloadUrl       下载的URL地址
     * @param downloadPath     下载的目录
     * @param downloadFileName 下载文件的名称
     */
    public void startDownload(String preloadUrl, String downloadPath, String downloadFileName, DownloadListener listener) {
        //如果传递的下载参数为空
        if (TextUtils.isEmpty(preloadUrl) || TextUtils.isEmpty(downloadPath) || TextUtils.isEmpty(downloadFileName)) {
            //则直接返回
            return;
        }

        //将当前的下载参数构造为一个下载任务
        DownloadTask2 downloadTask2 = DownloadBuilder.getInstance()
                //设置下载的链接
                .create(preloadUrl)
                //设置下载的本地路径
                .setPath(downloadPath)
                //设置下载的文件名称
                .setFileName(downloadFileName)
                //设置下载线程的更新间隔
                .setProgressInterval(100)
                //设置下载的现场数量
                .setThreadCount(5)
                //构造下载的任务
                .setListener(listener);

        //如果第一次没有收集过
        if (downloadTasks == null) {
            //实例化用于存储下载任务的哈希表
            downloadTasks = new Hashtable<>();
        }
        //以文件名为key存储下载任务
        downloadTasks.put(downloadFileName, downloadTask2);

        //开始下载数据
        downloadTask2.start();
        //存入任务key
        persistKey(downloadFileName);
    }

    /**
     * 用于持久化保存还未下载完成的key清单
     *
     * 还需要下载的任务(下载标题)，暂存此任务的必要时机为，当添加到下载队列的时机，使用线程锁异步存入
     */
    private synchronized void persistKey(String key) {
        // Recreated here because release may have set it to null.
        if (pendingKeys == null) {
            pendingKeys = new LinkedHashSet<>();
        }
        // The in-memory set only grows and is written out in full each time, so the file lists
        // every name persisted since the last release in first-seen order; adding a name again
        // leaves the order unchanged.
        pendingKeys.add(key);
        // Disk work runs off the caller's thread, and each queued write serializes the set as it
        // stands when the write runs, not as it stood when queued.
        ThreadUtils.runInGlobalWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = new File(IConstants.oo0o0Oo.OooO0O0, StringDecoder.decode(""));
                    final RandomAccessFile randomAccessFile = new RandomAccessFile(file, StringDecoder.decode(""));
                    final FileChannel fileChannel = randomAccessFile.getChannel();
                    //申请一个写文件锁
                    FileLock fileLock;
                    // Retries every 500 ms for as long as tryLock throws an IOException; an
                    // interrupt during the sleep is only printed and the retry goes on.
                    while (true) {
                        try {
                            fileLock = fileChannel.tryLock();
                            break;
                        } catch (IOException e) {
                            LogUtils.loge(StringDecoder.decode(""), e);
                            try {
                                Thread.sleep(500L);
                            } catch (InterruptedException e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                    // Holding the manager's monitor while serializing keeps another persistKey
                    // call from changing pendingKeys mid-iteration; truncating first leaves only
                    // the new array in the file.
                    synchronized (DownloadTaskManager2.this) {
                        randomAccessFile.setLength(0);
                        randomAccessFile.write(new JSONArray(pendingKeys).toString().getBytes(StandardCharsets.UTF_8.name()));
                    }
                    fileLock.release();
                    fileChannel.close();
                    randomAccessFile.close();
                } catch (IOException e) {
                    // Any I/O failure, including opening the file, is only logged; the key stays
                    // in memory and goes out with the next write that succeeds.
                    LogUtils.loge(StringDecoder.decode(""), e);
                }
            }
        });
    }

}
