/*
 * Keeps two path collections behind one lazily created instance: a concurrent set of absolute
 * paths of files that existed when added, and a list of temporary file paths. Removing an existing
 * tracked file drops its path and then deletes every listed temporary file that exists and is
 * writable. deleteFileRecord is separate: it passes files whose names end with one of two suffixes
 * to FileRecordStore. Both collections are built once in the private constructor and are
 * concurrent, so callers on several threads share the same state.
 */
package unnamed;

import android.os.Build;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 临时文件及缓存文件管理器
 *
 */
public class FileCacheManager {

    private static final String tag = "";

    private Set<String> cachedPaths;
    private List<String> tempFiles;

    /**
     * volatile makes the double-checked locking in getInstance work, so a thread that sees a
     * non-null instance also sees its fully built collections.
     */
    private volatile static FileCacheManager instance;


    public static FileCacheManager getInstance() {
        if (instance == null) {
            synchronized (FileCacheManager.class) {
                if (instance == null) {
                    instance = new FileCacheManager();
                }
            }
        }
        return instance;
    }

    private FileCacheManager() {
        // ConcurrentHashMap.newKeySet exists only from API 24; older devices get the same
        // concurrent set by wrapping a ConcurrentHashMap with Collections.newSetFromMap.
        if (Build.VERSION.SDK_INT >= 24) {
            cachedPaths = ConcurrentHashMap.newKeySet();
        } else {
            cachedPaths = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
        }
        tempFiles = new Vector<>();
    }

    /**
     * 添加缓存文件
     */
    public void addFile(File file) {
        // Null or missing files are ignored, so only paths that existed at add time are kept;
        // adding the same file twice leaves one entry, since the paths are held in a set.
        if (file == null || !file.exists()) {
            return;
        } else {
            cachedPaths.add(file.getAbsolutePath());
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + file.getName());
        }
    }

    public void removeFile(File file) {
        // For a missing file this only logs and returns, so its path stays in the set and no
        // temporary files are cleaned.
        if (file == null || !file.exists()) {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + (file != null ? file.getName() : StringDecoder.decode("")) + StringDecoder.decode(""));
            return;
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + file.getName());
        cachedPaths.remove(file.getAbsolutePath());
        //尝试删除其他临时文件
        cleanTempFiles();
    }

    /**
     * 缓存文件删除记录
     */
    public void deleteFileRecord(File file) {
        // file must be non-null, because getName is called before any check.
        String name = file.getName();
        if (name.endsWith(StringDecoder.decode("")) || name.endsWith(StringDecoder.decode(""))) {
            FileRecordStore.getInstance(SceneAdSdk.getApplication()).addFilePath(file);
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + file.getName() + StringDecoder.decode(""));
        }
    }

    /**
     * 清除临时文件，释放空间
     */
    public void cleanTempFiles() {
        if (tempFiles.size() == 0) {
            return;
        }
        //创建一个新列表来保存要删除的文件，以防出现并发
        List<String> deleteFiles = new ArrayList<>(tempFiles);
        for (String filePath : deleteFiles) {
            File file = new File(filePath);
            // Missing or read-only files are skipped but are still removed from the list below, so
            // they are not retried. The logged count is the snapshot size, not the number of files
            // actually deleted.
            if (file.exists() && file.canWrite()) {
                file.delete();
            }
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + deleteFiles.size());
        // removeAll takes only the snapshot entries, so paths added while the loop ran stay for
        // the next call.
        tempFiles.removeAll(deleteFiles);
    }



}
