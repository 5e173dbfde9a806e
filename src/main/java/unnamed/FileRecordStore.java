/*
 * Process-wide record of local file paths kept in shared preferences. Paths are joined into one
 * string with SEPARATOR, appended on add, split on read and wiped on clear. Separately, getInt and
 * putStringValue read and write values under keys prefixed with keyPrefix.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;

import java.io.File;

/**
 * 本地文件存储记录
 */
public class FileRecordStore {

    //存储本地文件路径的preferences
    private static final String KEY_PREF_FILE = StringDecoder.decode("");
    //存储本地文件的列表
    private static final String KEY_FILE_PATHS = StringDecoder.decode("");
    //存储的分割字符
    public static final String SEPARATOR = StringDecoder.decode("");

    /**
     * Lazily created singleton; the Context passed on the first getInstance call is the one the
     * preferences are built from, and later contexts are ignored.
     */
    private static FileRecordStore instance;
    private SharePrefenceUtils prefs;
    /**
     * Prepended only to keys used by getInt and putStringValue; the file-path list key is used
     * without it.
     */
    private String keyPrefix = StringDecoder.decode("");


    private FileRecordStore(Context context) {
        this.prefs = new SharePrefenceUtils(context, KEY_PREF_FILE);
    }

    public static FileRecordStore getInstance(Context context) {
        if (instance == null) {
            // Double-checked lock so that concurrent first calls create only one store.
            synchronized (FileRecordStore.class) {
                if (instance == null) {
                    instance = new FileRecordStore(context);
                }
            }
        }
        return instance;
    }

    private String prefixKey(String key) {
        return keyPrefix + key;
    }

    /**
     * 清空缓存列表
     */
    public void clearFilePaths() {
        prefs.putString(KEY_FILE_PATHS, "");
    }

    /**
     * 返回存在本地的文件路径列表
     */
    public String[] getFilePaths() {
        String folderPath = prefs.getString(KEY_FILE_PATHS);
        // Returns null rather than an empty array when nothing is stored or after clearFilePaths.
        return !TextUtils.isEmpty(folderPath) ? folderPath.split(SEPARATOR) : null;
    }

    /**
     * 添加到文件列表中
     */
    public void addFilePath(File file) {
        String paths = prefs.getString(KEY_FILE_PATHS);
        // Every path is followed by SEPARATOR, so the stored string always ends with one;
        // String.split drops the trailing empty piece when reading.
        paths += file.getAbsolutePath();
        paths += SEPARATOR;
        prefs.putString(KEY_FILE_PATHS, paths);
    }

    public int getInt(String key) {
        return prefs.getInt(prefixKey(key));
    }

    public void putStringValue(String key, String value) {
        prefs.putString(prefixKey(key), value);
    }
}
