/*
 * Runs junk scans per IJunkType and keeps one ScanFileBean per type in scanResults, reporting to
 * registered handlers through message codes: 10004 for a single found item, 10001 for a finished
 * type, 10002 once all requested types are done and 10003 after cleaning. Every requested type
 * gets an entry in scanThreads before any scan is executed, and each scan removes its own entry
 * and then calls checkScanFinished, so 10002 follows the last type. Cache, big-file, residual and
 * ad scans run as tasks on a ten-thread pool, while APK and memory scans are delegated to
 * ApkScanner and BoostManager and come back on a main-looper handler as 20401 and 30102. clean
 * later walks the stored results to delete chosen paths, clear the system cache or kill chosen
 * processes, then drops the cleaned results. startScan or rescan must run first, since they load
 * the white list that refreshJunkMap reads and fill the results that clean and the size getters
 * read.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.junkclean.IJunkType;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;
import com.lorvaria.cleaner.module.home.junkclean.bean.ScanFileBean;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JunkScanner extends BaseManager {

    /**
     * Lazily created by getInstance and kept for the life of the process.
     */
    private static JunkScanner instance;
    /**
     * Monitor that guards the one-time creation of instance.
     */
    private static Object lock = new Object();
    /**
     * One entry per requested type that has not reported yet; checkScanFinished sends 10002 when
     * this map is empty. Placeholders stand in for APK and memory scans, which run elsewhere.
     */
    private ConcurrentHashMap<IJunkType, Thread> scanThreads;
    /**
     * Latest result per type. startScan and rescan replay it if it is recent, and clean, the size
     * getters and getSelectedPackageNames read it.
     */
    private ConcurrentHashMap<IJunkType, ScanFileBean> scanResults;
    /**
     * The context given to the first getInstance call; contexts passed to later calls are ignored.
     */
    private Context context;
    /**
     * Main-looper handler built by initHandler; it receives the APK and memory results and runs
     * the APK timeout.
     */
    private Handler handler;
    /**
     * Ten pooled threads run the scan tasks, the delayed replays of cached results and the clean
     * task.
     */
    private ScheduledExecutorService executor;
    //清除时间
    private long lastCleanTime = 0;
    /**
     * Gives the installed-app list used to filter cache and residual records, and per-package app
     * names for system cache entries.
     */
    private AppInfoStore cacheTable;
    /**
     * Set when an APK result arrives or a scan is stopped, so a pending onApkScanTimeout does
     * nothing; volatile because it is written and read on different threads.
     */
    private volatile boolean stopped;
    /**
     * Source of the cache, ad and residual records queried below.
     */
    private JunkDatabase junkDatabase;
    /**
     * When false, clean leaves memory entries alone instead of killing their processes.
     */
    private boolean killProcesses = true;
    /**
     * Keys are package names. Entries of these packages are unchecked by refreshJunkMap but kept.
     * Filled once by loadWhitePackages.
     */
    private HashMap<String, String> whitePackages;

    /**
     * Private so getInstance is the only way in; the handler is created here so it exists before
     * any scan registers it.
     */
    private JunkScanner(Context context) {
        this.context = context;
        this.scanThreads = new ConcurrentHashMap<>();
        this.scanResults = new ConcurrentHashMap<>();
        this.executor = Executors.newScheduledThreadPool(10);
        cacheTable = new AppInfoStore(context);
        junkDatabase = new JunkDatabase(context);
        initHandler();
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from creating two instances.
     */
    public static JunkScanner getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new JunkScanner(context);
                }
            }
        }
        return instance;
    }

    /**
     * Unchecks white-listed packages, drops excluded packages and recomputes the sizes of the entries.
     * With removeEmpty set, entries without children or without any size are removed.
     */
    private HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> refreshJunkMap(
            HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> map, boolean removeEmpty) {
        // Removal goes through this key-set iterator, so each iterator.remove drops the whole map
        // entry, children included.
        Set<JunkCleanInfo> keys = map.keySet();
        HashMap<String, String> white = whitePackages;
        boolean hasWhitePackages = white != null && white.size() > 0;
        Iterator<JunkCleanInfo> iterator = keys.iterator();
        while (iterator.hasNext()) {
            JunkCleanInfo info = iterator.next();
            String packageName = info.getPackageName();
            // A white-listed package is only unchecked here. It stays in the map and is still
            // resized and reported below.
            if (packageName != null && hasWhitePackages) {
                for (String whitePackage : whitePackages.keySet()) {
                    if (whitePackage != null && whitePackage.equals(packageName)) {
                        info.setIsChoosed(false);
                        break;
                    }
                }
            }
            // Entries whose package name starts with or contains the two decoded strings skip this
            // block and reach the removal after it. All other entries are resized and reported.
            if (!packageName.startsWith(StringDecoder.decode("")) && !packageName.contains(StringDecoder.decode(""))) {
                List<JunkCleanInfo> children = map.get(info);
                // In this mode, a key with a null child list is dropped outright. A key with an
                // empty but non-null list passes both tests and is kept.
                if (removeEmpty) {
                    if (children == null) {
                        iterator.remove();
                        continue;
                    }
                    if (children.size() > 0) {
                        Iterator<JunkCleanInfo> childIterator = children.iterator();
                        long total = 0L;
                        while (childIterator.hasNext()) {
                            JunkCleanInfo child = childIterator.next();
                            // Each child's size is measured again from disk, and a child that now
                            // measures zero or less is removed from its parent's list.
                            updateFileSize(child);
                            if (child.getFileSize() <= 0L) {
                                childIterator.remove();
                                continue;
                            }
                            total += child.getFileSize();
                        }
                        // If every child was dropped or measured zero, the parent goes too. For
                        // example, two children of 0 bytes each give a total of 0, so the parent
                        // is removed.
                        if (total == 0L) {
                            iterator.remove();
                            continue;
                        }
                    }
                } else if (children != null && children.size() > 0) {
                    long total = 0L;
                    for (JunkCleanInfo child : children) {
                        updateFileSize(child);
                        total += child.getFileSize();
                    }
                    info.setFileSize(total);
                    if (total == 0L) {
                        info.setIsChoosed(false);
                    }
                }
                // The parent's size becomes the sum of the fresh child sizes; for example,
                // children of 3 and 5 bytes give 8. A parent with a null or empty list keeps the
                // size it had.
                if (children != null && children.size() > 0) {
                    long total = 0L;
                    for (JunkCleanInfo child : children) {
                        updateFileSize(child);
                        total += child.getFileSize();
                    }
                    info.setFileSize(total);
                    if (total == 0L) {
                        info.setIsChoosed(false);
                    }
                }
                // Each surviving entry is reported as a 10004 progress message with no child
                // attached.
                notifyScanProgress(info.getType(), info, null);
                continue;
            }
            iterator.remove();
        }
        return map;
    }

    /**
     * A path string may hold several paths joined by the decoded separator, as built by
     * queryResidualFiles and queryJunkFromDatabase. Their sizes are summed, and a total of zero
     * also unchecks the entry. A null path leaves size and choice untouched.
     */
    private void updateFileSize(JunkCleanInfo info) {
        String path = info.getPath();
        if (path != null) {
            String[] paths = path.split(StringDecoder.decode(""));
            long total = 0L;
            for (String single : paths) {
                total += FileScanUtils.getSize(single);
            }
            info.setFileSize(total);
            if (total == 0L) {
                info.setIsChoosed(false);
            }
        }
    }

    /**
     * Only checked parents are handled. When a parent has children, every path of every child is
     * deleted, whatever the child's own choice flag. The continue then skips the parent's own
     * path. Parents without children, such as APK, big-file and residual entries, have their own
     * path deleted instead.
     */
    private void deleteSelectedFiles(HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> map) {
        if (map != null) {
            for (JunkCleanInfo info : map.keySet()) {
                if (info.isChoosed()) {
                    ArrayList<JunkCleanInfo> children = map.get(info);
                    int i = 0;
                    if (children != null && children.size() > 0) {
                        for (JunkCleanInfo child : children) {
                            String path = child.getPath();
                            if (path != null) {
                                String[] paths = path.split(StringDecoder.decode(""));
                                for (String single : paths) {
                                    FileHelper.delete(single);
                                }
                            }
                        }
                        continue;
                    }
                    String path = info.getPath();
                    if (path != null) {
                        String[] paths = path.split(StringDecoder.decode(""));
                        int length = paths.length;
                        for (; i < length; i++) {
                            FileHelper.delete(paths[i]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the stored bean and empties its list and map in place, so any holder of those same
     * objects sees them empty afterwards.
     */
    private void clearScanResult(IJunkType type) {
        ScanFileBean bean = scanResults.remove(type);
        if (bean != null) {
            ArrayList<JunkCleanInfo> itemList = bean.getItemList();
            if (itemList != null) {
                itemList.clear();
            }
            HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> secondItemList = bean.getSecondItemList();
            if (secondItemList != null) {
                secondItemList.clear();
            }
        }
    }

    /** Clears the system cache if its entry is selected and removes that entry from the map. */
    private void cleanSystemCache(HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> map) {
        if (map != null) {
            Iterator<JunkCleanInfo> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                JunkCleanInfo info = iterator.next();
                // Only the first system cache entry is handled, because the method returns after
                // it.
                if (info.getType() == IJunkType.CACHE && info.isSystem()) {
                    if (info.isChoosed()) {
                        // Both callbacks are empty, so clearing is started without waiting for its
                        // outcome.
                        SystemCacheHelper.clearCache(context, new SystemCacheHelper.Callback() {
                            @Override
                            public void onStart() {}

                            @Override
                            public void onResult(CacheStats stats, boolean finished) {}
                        });
                        // Recorded so the next cache scan leaves out system caches for a minute
                        // (see the check in the cache scan thread).
                        lastCleanTime = System.currentTimeMillis();
                    }
                    // The system entry is removed whether or not it was checked, so the
                    // deleteSelectedFiles call that clean makes next never touches it or its
                    // path-less children.
                    iterator.remove();
                    return;
                }
            }
        }
    }

    /**
     * Builds one residual entry per database row, with no children. A null cursor or zero rows
     * gives an empty but non-null map.
     */
    private HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> queryResidualFiles(String selection, String[] selectionArgs) {
        Cursor cursor = junkDatabase.query(StringDecoder.decode(""), selection, selectionArgs);
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> map = new HashMap<>();
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    String packageName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    String paths = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    String name = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    String iconUrl = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    // The paths column is a JSON array of paths relative to the external storage
                    // root.
                    JSONArray array = new JSONArray(paths);
                    // Joins the absolute paths into one string, each followed by the decoded
                    // separator. updateFileSize and deleteSelectedFiles later split that string on
                    // the same separator.
                    StringBuffer buffer = new StringBuffer();
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        String path = (String) array.get(i);
                        buffer.append(StoragePaths.Paths.externalRoot + File.separator + path);
                        buffer.append(StringDecoder.decode(""));
                    }
                    // drop the trailing separator
                    if (buffer.length() > 0) {
                        buffer = buffer.delete(buffer.length() - 1, buffer.length());
                    }
                    JunkCleanInfo info = new JunkCleanInfo();
                    info.setPackageName(packageName);
                    info.setPath(buffer.toString());
                    // A missing or empty app name falls back to the last piece of the package
                    // name, split by the decoded separator.
                    if (name == null || name.isEmpty()) {
                        String[] parts = packageName.split(StringDecoder.decode(""));
                        if (parts.length > 0) {
                            name = parts[parts.length - 1];
                        }
                    }
                    info.setName(name);
                    info.setNetIcon(iconUrl);
                    // A null child list makes later deletion and resizing use this entry's own
                    // joined path.
                    map.put(info, null);
                }
            } catch (Exception e) {
                // keep the records read so far
            } finally {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * Adds up the sizes of the top-level items of every stored type and gives 0 when nothing is
     * stored. saveCleanRecord compares this total with the cleaned size.
     */
    private long getScannedJunkSize() {
        ConcurrentHashMap<IJunkType, ScanFileBean> results = scanResults;
        long total = 0L;
        if (results != null && !results.isEmpty()) {
            for (Map.Entry<IJunkType, ScanFileBean> entry : scanResults.entrySet()) {
                ArrayList<JunkCleanInfo> itemList = entry.getValue().getItemList();
                if (itemList != null && itemList.size() > 0) {
                    for (JunkCleanInfo info : itemList) {
                        total += info.getFileSize();
                    }
                }
            }
        }
        return total;
    }

    /** Reports an empty APK result if the APK scan has not answered in time. */
    private void onApkScanTimeout() {
        // After a real APK result has been handled, or after a stop, this posted timeout ends
        // here.
        if (stopped) {
            return;
        }
        // Unregisters first so that a result arriving late is not reported after this empty one.
        ApkScanner.getInstance(context).removeCallback(20401, handler);
        ArrayList<JunkCleanInfo> list = new ArrayList<>();
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> map = new HashMap<>();
        // This bean gets no scan time, unlike those of the thread-based scans.
        ScanFileBean bean = new ScanFileBean();
        IJunkType type = IJunkType.APK_FILE;
        bean.setJunkType(type);
        bean.setItemList(list);
        bean.setSecondItemList(map);
        scanResults.put(type, bean);
        notifyScanResult(type, list, map);
        // Removing the placeholder that startScan put in lets 10002 go out once the other types
        // are done.
        scanThreads.remove(type);
        checkScanFinished();
    }

    private void initHandler() {
        // Bound to the main looper, so both result branches below run on the main thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                int what = message.what;
                // 20401 carries the APK scanner's list of found files in message.obj.
                if (what == 20401) {
                    ArrayList<ApkFileInfo> apkFiles = (ArrayList<ApkFileInfo>) message.obj;
                    if (apkFiles != null) {
                        ArrayList<JunkCleanInfo> list = new ArrayList<>();
                        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> map = new HashMap<>();
                        for (ApkFileInfo apkFile : apkFiles) {
                            JunkCleanInfo info = new JunkCleanInfo();
                            String name = apkFile.getName();
                            String path = apkFile.getPath();
                            long size = apkFile.getSize();
                            info.setName(name);
                            info.setPath(path);
                            info.setFileSize(size);
                            // Found APK files start out checked, unlike big files.
                            info.setIsChoosed(true);
                            info.setType(IJunkType.APK_FILE);
                            list.add(info);
                            // The child list is null, so clean deletes each APK by its own path.
                            map.put(info, null);
                        }
                        ScanFileBean bean = new ScanFileBean();
                        IJunkType type = IJunkType.APK_FILE;
                        bean.setJunkType(type);
                        bean.setItemList(list);
                        bean.setSecondItemList(map);
                        scanResults.put(type, bean);
                        notifyScanResult(type, list, map);
                        scanThreads.remove(type);
                        checkScanFinished();
                    }
                    // Set even when no list came, so the 2-second timeout posted by
                    // createScanThread returns at once.
                    stopped = true;
                    ApkScanner.getInstance(context).removeCallback(20401, handler);
                } else if (what == 30102) {
                    // 30102 carries the running apps found by BoostManager.
                    ArrayList<AppInfo> apps = (ArrayList<AppInfo>) message.obj;
                    ArrayList<JunkCleanInfo> list = new ArrayList<>();
                    HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> map = new HashMap<>();
                    for (AppInfo app : apps) {
                        JunkCleanInfo info = new JunkCleanInfo();
                        info.setPackageName(app.getPackageName());
                        info.setFileSize(app.getMemorySize());
                        info.setName(app.getAppName());
                        // System apps are listed unchecked, so clean does not kill them unless the
                        // user chooses them.
                        if (app.isSystemApp()) {
                            info.setIsSystem(true);
                            info.setIsChoosed(false);
                        } else {
                            info.setIsSystem(false);
                            info.setIsChoosed(true);
                        }
                        info.setType(IJunkType.MEMORY);
                        list.add(info);
                        map.put(info, null);
                    }
                    // Unchecks white-listed apps and drops excluded package names from the map
                    // only. These entries have no path and no children, so their memory sizes
                    // stay. Entries dropped from the map remain in the list.
                    refreshJunkMap(map, false);
                    ScanFileBean bean = new ScanFileBean();
                    IJunkType type = IJunkType.MEMORY;
                    bean.setJunkType(type);
                    bean.setItemList(list);
                    bean.setSecondItemList(map);
                    scanResults.put(type, bean);
                    notifyScanResult(type, list, map);
                    scanThreads.remove(type);
                    checkScanFinished();
                }
            }
        };
    }

    /**
     * Runs once per instance: later calls see a non-null map and return. Each line of the text is
     * split by the decoded separator, the second part becoming the key and the first part the
     * value.
     */
    private void loadWhitePackages() {
        if (whitePackages == null) {
            whitePackages = new HashMap<>();
            String[] lines = FileHelper.readText(context, StringDecoder.decode("")).split("\n");
            for (String line : lines) {
                String[] parts = line.split(StringDecoder.decode(""));
                // the list's name is hidden, so an empty text can come back: its empty line names no package
                if (parts.length < 2) {
                    continue;
                }
                whitePackages.put(parts[1], parts[0]);
            }
            String ownPackage = AppUtils.getOwnPackageName(context);
            String launcherPackage = AppUtils.getLauncherPackageName(context);
            // The app's own package and the launcher are added with null values, so refreshJunkMap
            // unchecks them too. Only keys are compared there.
            whitePackages.put(ownPackage, null);
            whitePackages.put(launcherPackage, null);
        }
    }

    /** Sends a single found item (message 10004). */
    private void notifyScanProgress(IJunkType type, JunkCleanInfo info, JunkCleanInfo child) {
        // The child is null for plain entries and set for a system cache child. All three values
        // go into the bundle as Serializable under decoded keys.
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(""), type);
        bundle.putSerializable(StringDecoder.decode(""), info);
        bundle.putSerializable(StringDecoder.decode(""), child);
        message.what = 10004;
        message.setData(bundle);
        notifyError(message);
    }

    /** Sends the result of one junk type (message 10001). */
    private void notifyScanResult(IJunkType type, ArrayList<JunkCleanInfo> list,
            HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> map) {
        // The list holds the top-level entries and the map ties each entry to its children, or to
        // null when it has none.
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(""), type);
        bundle.putSerializable(StringDecoder.decode(""), list);
        bundle.putSerializable(StringDecoder.decode(""), map);
        message.what = 10001;
        message.setData(bundle);
        notifyError(message);
    }

    /** Sends message 10002 once no scan is running anymore. */
    private void checkScanFinished() {
        // Sent only when no type is left in scanThreads; background big-file scans are never
        // entered there, so they do not hold it back.
        if (scanThreads.size() <= 0) {
            Message message = new Message();
            message.what = 10002;
            notifyError(message);
        }
    }

    /**
     * Queries rows whose type column matches the type's index. It returns null only when the
     * cursor is null, and otherwise a map, possibly empty.
     */
    private HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> queryJunkFromDatabase(IJunkType type) {
        Cursor cursor = junkDatabase.query(StringDecoder.decode(""),
                StringDecoder.decode("") + type.getIndex(), null);
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> map = null;
        if (cursor != null) {
            try {
                map = new HashMap<>();
                while (cursor.moveToNext()) {
                    String packageName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    String name = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    String folders = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    JunkCleanInfo info = new JunkCleanInfo();
                    info.setName(name);
                    info.setPackageName(packageName);
                    info.setType(type);
                    // Database entries start checked; white-listed ones are unchecked later by
                    // refreshJunkMap.
                    info.setIsChoosed(true);
                    try {
                        // The folders column is a JSON array of objects, each with a name and a
                        // JSON array of relative paths.
                        JSONArray array = new JSONArray(folders);
                        int length = array.length();
                        ArrayList<JunkCleanInfo> children;
                        if (length > 0) {
                            children = new ArrayList<>();
                        } else {
                            // An empty folder array gives the parent null children. A non-empty
                            // array in which no path exists gives an empty list.
                            children = null;
                        }
                        long total = 0L;
                        for (int i = 0; i < length; i++) {
                            JSONObject object = (JSONObject) array.get(i);
                            String folderName = (String) object.get(StringDecoder.decode(""));
                            StringBuffer buffer = new StringBuffer();
                            JSONArray paths = object.getJSONArray(StringDecoder.decode(""));
                            long folderSize;
                            if (paths != null) {
                                int pathCount = paths.length();
                                folderSize = 0L;
                                for (int j = 0; j < pathCount; j++) {
                                    String path = (String) paths.get(j);
                                    if (path != null) {
                                        String fullPath = StoragePaths.Paths.externalRoot + File.separator + path;
                                        // Only paths that exist now are joined and measured, so a
                                        // folder's size covers just what is on disk.
                                        if (new File(fullPath).exists()) {
                                            buffer.append(fullPath);
                                            buffer.append(StringDecoder.decode(""));
                                            folderSize += FileScanUtils.getSize(fullPath);
                                        }
                                    }
                                }
                                // drop the trailing separator
                                if (buffer.length() > 0) {
                                    buffer = buffer.delete(buffer.length() - 1, buffer.length());
                                }
                            } else {
                                folderSize = 0L;
                            }
                            // A folder becomes a child only if at least one of its paths exists.
                            // For example, folder A with existing paths of 10 and 20 bytes and
                            // folder B with none give one child, A, of 30 bytes, and a parent of
                            // 30.
                            if (buffer.length() > 0) {
                                JunkCleanInfo child = new JunkCleanInfo();
                                child.setName(folderName);
                                child.setPackageName(packageName);
                                child.setPath(buffer.toString());
                                child.setIcon(R.mipmap.junk_clean_folder);
                                child.setType(type);
                                child.setFileSize(folderSize);
                                children.add(child);
                            }
                            total += folderSize;
                        }
                        info.setFileSize(total);
                        map.put(info, children);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * Restores default choices before a cached result is replayed; it is called only when the bean
     * exists.
     */
    private void resetChoices(IJunkType type) {
        ScanFileBean bean = scanResults.get(type);
        ArrayList<JunkCleanInfo> itemList = bean.getItemList();
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> secondItemList = bean.getSecondItemList();
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> map = new HashMap<>();
        switch (type) {
            case CACHE:
                for (JunkCleanInfo info : itemList) {
                    // The system cache entry is checked only if it has at least one child.
                    if (info.isSystem()) {
                        if (secondItemList.get(info).size() == 0) {
                            info.setIsChoosed(false);
                            continue;
                        }
                        info.setIsChoosed(true);
                        continue;
                    }
                    // Other cache entries are gathered into a separate map, so refreshJunkMap
                    // resizes and unchecks them. Entries it removes from that map stay in the
                    // stored list and map.
                    map.put(info, secondItemList.get(info));
                }
                refreshJunkMap(map, false);
                break;
            case BIG_FILE:
                for (JunkCleanInfo info : itemList) {
                    info.setIsChoosed(false);
                }
                break;
            case RESIDUAL_FILE:
                for (JunkCleanInfo info : itemList) {
                    info.setIsChoosed(true);
                }
                break;
            case AD_JUNK:
                // Ad results are refreshed in place, so entries removed here also leave the stored
                // map.
                refreshJunkMap(secondItemList, false);
                break;
            default:
                break;
        }
    }

    /** Returns the scan thread of a type; APK and memory scans are started here and return null. */
    private Thread createScanThread(IJunkType type) {
        // Cache, big-file, residual and ad scans are returned as threads for the caller to run.
        // APK and memory scans are started during this call and report later through the handler.
        switch (type) {
            case CACHE:
                return new Thread(StringDecoder.decode("")) {
                    @Override
                    public void run() {
                        IJunkType cacheType = IJunkType.CACHE;
                        // Drops the previous cache result before the new one is built.
                        clearScanResult(cacheType);
                        final ArrayList<JunkCleanInfo> items = new ArrayList<>();
                        final HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> secondItems = new HashMap<>();
                        ArrayList<JunkCleanInfo> systemCacheList = new ArrayList<>();
                        // The system cache entry is added first with an empty child list that the
                        // scan callback fills. It is reported at once so it shows up before any
                        // app caches.
                        final JunkCleanInfo systemCacheInfo = new JunkCleanInfo();
                        systemCacheInfo.setType(cacheType);
                        systemCacheInfo.setIsSystem(true);
                        systemCacheInfo.setName(context.getResources().getString(R.string.junk_clean_system_cache));
                        systemCacheInfo.setIcon(R.mipmap.junk_clean_system_cache);
                        systemCacheInfo.setIsChoosed(true);
                        items.add(systemCacheInfo);
                        secondItems.put(systemCacheInfo, systemCacheList);
                        notifyScanProgress(cacheType, systemCacheInfo, null);
                        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> appCaches = queryJunkFromDatabase(cacheType);
                        ArrayList<AppInfo> installedApps = cacheTable.loadInstalledApps();
                        // keep only caches of installed apps
                        Iterator<JunkCleanInfo> iterator = appCaches.keySet().iterator();
                        while (iterator.hasNext()) {
                            JunkCleanInfo info = iterator.next();
                            boolean installed = false;
                            for (AppInfo app : installedApps) {
                                String packageName = app.getPackageName();
                                if (info.getPackageName().equals(packageName)) {
                                    installed = true;
                                    break;
                                }
                            }
                            if (!installed) {
                                iterator.remove();
                            }
                        }
                        // With removeEmpty set, entries without children, and children that now
                        // measure zero, are removed before the sizes are checked below.
                        refreshJunkMap(appCaches, true);
                        Iterator<JunkCleanInfo> sizeIterator = appCaches.keySet().iterator();
                        while (sizeIterator.hasNext()) {
                            JunkCleanInfo info = sizeIterator.next();
                            // Only app caches with a positive size join the top-level items; the
                            // rest are removed from the map too.
                            if (info.getFileSize() > 0L) {
                                items.add(info);
                                continue;
                            }
                            sizeIterator.remove();
                        }
                        secondItems.putAll(appCaches);
                        // system caches are reported again only a minute after the last clean
                        final boolean includeSystemCache = System.currentTimeMillis() - lastCleanTime > 60000L
                                || Build.VERSION.SDK_INT < 23;
                        SystemCacheHelper.scanCache(context, new SystemCacheHelper.Callback() {
                            @Override
                            public void onResult(CacheStats stats, boolean finished) {
                                long cacheSize = stats.cacheSize;
                                long total = 0L;
                                // Each result with a positive cache size becomes a child of the
                                // system entry, whose size is recomputed as the sum of all
                                // children; children of 4 and 6 bytes give 10.
                                if (cacheSize > 0L && includeSystemCache) {
                                    JunkCleanInfo info = new JunkCleanInfo();
                                    info.setPackageName(stats.packageName);
                                    AppInfo app = cacheTable.getAppInfo(stats.packageName);
                                    info.setName(app != null ? app.getAppName() : null);
                                    info.setIsChoosed(true);
                                    info.setType(IJunkType.CACHE);
                                    info.setFileSize(stats.cacheSize);
                                    info.setIsSystem(true);
                                    ArrayList<JunkCleanInfo> list = secondItems.get(systemCacheInfo);
                                    list.add(info);
                                    for (JunkCleanInfo child : list) {
                                        total += child.getFileSize();
                                    }
                                    systemCacheInfo.setFileSize(total);
                                    notifyScanProgress(IJunkType.CACHE, systemCacheInfo, info);
                                }
                                if (finished) {
                                    // With no system children the entry leaves the top-level items
                                    // but stays as a key in secondItems.
                                    if (secondItems.get(systemCacheInfo).size() == 0) {
                                        items.remove(systemCacheInfo);
                                    }
                                    ScanFileBean bean = new ScanFileBean();
                                    bean.setScanTime(System.currentTimeMillis());
                                    IJunkType resultType = IJunkType.CACHE;
                                    bean.setJunkType(resultType);
                                    bean.setItemList(items);
                                    bean.setSecondItemList(secondItems);
                                    // The bean is stored before the sleep, so the result stays
                                    // available for replay even when it is not reported.
                                    scanResults.put(resultType, bean);
                                    try {
                                        // an interrupted scan does not report its result
                                        Thread.sleep(1L);
                                    } catch (InterruptedException e) {
                                        return;
                                    }
                                    notifyScanResult(resultType, items, secondItems);
                                    scanThreads.remove(resultType);
                                    checkScanFinished();
                                }
                            }

                            @Override
                            public void onStart() {}
                        });
                    }
                };
            case BIG_FILE:
                return new Thread(StringDecoder.decode("")) {
                    private void addBigFile(ArrayList<JunkCleanInfo> list, HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> map,
                            boolean silent, String path, long size) {
                        // The name is the last segment of the path; for example,
                        // /storage/x/movie.mp4 gives movie.mp4.
                        String[] parts = path.split(File.separator);
                        JunkCleanInfo info = new JunkCleanInfo();
                        if (parts.length > 0) {
                            info.setName(parts[parts.length - 1]);
                        }
                        info.setPath(path);
                        info.setFileSize(size);
                        info.setIcon(R.mipmap.junk_clean_big_files);
                        IJunkType bigFileType = IJunkType.BIG_FILE;
                        info.setType(bigFileType);
                        info.setIsChoosed(false);
                        list.add(info);
                        map.put(info, null);
                        // In silent mode found files are collected without progress messages.
                        if (!silent) {
                            notifyScanProgress(bigFileType, info, null);
                        }
                    }

                    @Override
                    public void run() {
                        IJunkType bigFileType = IJunkType.BIG_FILE;
                        clearScanResult(bigFileType);
                        // Silent when background big-file scanning is configured and the type is
                        // not registered in scanThreads, as when startScan or rescan start it
                        // without it being requested. A requested scan is registered before it
                        // runs, so it is not silent.
                        boolean silent = ConfigUtils.isBackgroundBigFileScan(context) && !scanThreads.containsKey(bigFileType);
                        ArrayList<JunkCleanInfo> list = new ArrayList<>();
                        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> map = new HashMap<>();
                        // 104857600 is 100 × 1024 × 1024; it is passed to scanBigFiles, which
                        // hands each file it reports, with path and size, to addBigFile.
                        FileScanUtils.scanBigFiles(104857600L, (path, size) -> addBigFile(list, map, silent, path, size));
                        ScanFileBean bean = new ScanFileBean();
                        bean.setScanTime(System.currentTimeMillis());
                        bean.setJunkType(bigFileType);
                        bean.setItemList(list);
                        bean.setSecondItemList(map);
                        scanResults.put(bigFileType, bean);
                        // A silent scan only stores its result, which a later request within five
                        // minutes can replay; it has no scanThreads entry to remove.
                        if (silent) {
                            return;
                        }
                        try {
                            // an interrupted scan does not report its result
                            Thread.sleep(1L);
                        } catch (InterruptedException e) {
                            return;
                        }
                        notifyScanResult(bigFileType, list, map);
                        scanThreads.remove(bigFileType);
                        checkScanFinished();
                    }
                };
            case RESIDUAL_FILE:
                return new Thread(StringDecoder.decode("")) {
                    @Override
                    public void run() {
                        ArrayList<JunkCleanInfo> list = new ArrayList<>();
                        // All residual records are read, with no selection.
                        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> map = queryResidualFiles(null, null);
                        Set<JunkCleanInfo> keys = map.keySet();
                        ArrayList<AppInfo> installedApps = cacheTable.loadInstalledApps();
                        // files of installed apps are no residue
                        Iterator<JunkCleanInfo> iterator = keys.iterator();
                        while (iterator.hasNext()) {
                            JunkCleanInfo info = iterator.next();
                            for (AppInfo app : installedApps) {
                                if (app.getPackageName().equals(info.getPackageName())) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                        Iterator<JunkCleanInfo> sizeIterator = keys.iterator();
                        while (sizeIterator.hasNext()) {
                            JunkCleanInfo info = sizeIterator.next();
                            info.setIsChoosed(true);
                            IJunkType residualType = IJunkType.RESIDUAL_FILE;
                            info.setType(residualType);
                            // The size is measured from the joined path, and only residues with
                            // more than zero bytes are reported and kept in both list and map.
                            updateFileSize(info);
                            if (info.getFileSize() > 0L) {
                                notifyScanProgress(residualType, info, null);
                                list.add(info);
                                continue;
                            }
                            sizeIterator.remove();
                        }
                        ScanFileBean bean = new ScanFileBean();
                        bean.setScanTime(System.currentTimeMillis());
                        IJunkType residualType = IJunkType.RESIDUAL_FILE;
                        bean.setJunkType(residualType);
                        bean.setItemList(list);
                        bean.setSecondItemList(map);
                        scanResults.put(residualType, bean);
                        try {
                            // an interrupted scan does not report its result
                            Thread.sleep(1L);
                        } catch (InterruptedException e) {
                            return;
                        }
                        notifyScanResult(residualType, list, map);
                        scanThreads.remove(residualType);
                        checkScanFinished();
                    }
                };
            case AD_JUNK:
                return new Thread(StringDecoder.decode("")) {
                    @Override
                    public void run() {
                        ArrayList<JunkCleanInfo> list = new ArrayList<>();
                        // A null map means the query got no cursor. Its list then stays empty.
                        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> map = queryJunkFromDatabase(IJunkType.AD_JUNK);
                        if (map != null) {
                            // The list is taken before refreshJunkMap runs, so entries that
                            // refreshJunkMap removes from the map remain in the list.
                            for (JunkCleanInfo info : map.keySet()) {
                                list.add(info);
                            }
                        }
                        refreshJunkMap(map, false);
                        ScanFileBean bean = new ScanFileBean();
                        bean.setScanTime(System.currentTimeMillis());
                        IJunkType adType = IJunkType.AD_JUNK;
                        bean.setJunkType(adType);
                        bean.setItemList(list);
                        bean.setSecondItemList(map);
                        scanResults.put(adType, bean);
                        try {
                            // an interrupted scan does not report its result
                            Thread.sleep(1L);
                        } catch (InterruptedException e) {
                            return;
                        }
                        notifyScanResult(adType, list, map);
                        scanThreads.remove(adType);
                        checkScanFinished();
                    }
                };
            case APK_FILE:
                {
                    // Cleared here so the timeout posted below can still report, unless a result
                    // or a stop sets it again.
                    stopped = false;
                    clearScanResult(IJunkType.APK_FILE);
                    ApkScanner apkScanner = ApkScanner.getInstance(context);
                    apkScanner.addCallback(20401, handler);
                    apkScanner.startScan(false);
                    // If no 20401 message has arrived within 2000 ms, onApkScanTimeout reports an
                    // empty APK result.
                    handler.postDelayed(() -> onApkScanTimeout(), 2000L);
                    break;
                }
            case MEMORY:
                {
                    clearScanResult(IJunkType.MEMORY);
                    BoostManager boostManager = BoostManager.getInstance(context);
                    // The results come back to this scanner's handler as 30102.
                    boostManager.addCallback(30102, handler);
                    boostManager.addCallback(30101, handler);
                    boostManager.startScan();
                    break;
                }
            default:
                break;
        }
        // APK_FILE, MEMORY and any other type end here with null.
        return null;
    }

    /** Sends message 10003 when cleaning is done. */
    private void notifyCleanFinished() {
        // No data is attached; the message only marks that the clean task has finished.
        Message message = new Message();
        message.what = 10003;
        notifyError(message);
    }

    /**
     * Gives the last cleaned size and its time under two decoded keys, but only when the clean was
     * under 300000 ms ago; otherwise the map is empty. For example, a clean two minutes ago gives
     * 120000, which is below 300000, so both values are returned.
     */
    public Map<String, Long> getLastCleanRecord() {
        Map<String, Long> map = new HashMap<>();
        long time = CleanRecordUtils.getLastCleanTime();
        long size = CleanRecordUtils.getLastCleanSize();
        CleanRecordUtils.isLastCleanAll();
        if (System.currentTimeMillis() - time < 300000L) {
            map.put(StringDecoder.decode(""), size);
            map.put(StringDecoder.decode(""), time);
        }
        return map;
    }

    /**
     * Builds one selection clause per package, joined by the decoded separator, with the package
     * names as arguments, then deletes every recorded path under the external storage root.
     */
    public boolean deleteResidualByPackages(String[] packageNames) {
        StringBuffer buffer = new StringBuffer();
        boolean deleted = false;
        for (int i = 0; i < packageNames.length; i++) {
            buffer.append(StringDecoder.decode(""));
            buffer.append(StringDecoder.decode(""));
            if (i < packageNames.length - 1) {
                buffer.append(StringDecoder.decode(""));
            }
        }
        Cursor cursor = junkDatabase.query(StringDecoder.decode(""), buffer.toString(), packageNames);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String paths = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    if (paths != null) {
                        JSONArray array = new JSONArray(paths);
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            String path = (String) array.get(i);
                            FileHelper.delete(StoragePaths.Paths.externalRoot + File.separator + path);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while reading gives false. The finally block still closes the cursor
                // before the value is returned.
                return deleted;
            } finally {
                cursor.close();
            }
            // True only when a cursor came back and every row was processed without an exception,
            // even if no row matched.
            deleted = true;
        }
        return deleted;
    }

    /**
     * Runs on the pool, so callers get no result here and learn of the end from the 10003 message.
     */
    public void clean() {
        Thread cleanThread = new Thread(StringDecoder.decode("")) {
            @Override
            public void run() {
                List<IJunkType> cleanedTypes = new ArrayList<>();
                // The keys come from a ConcurrentHashMap, whose iterator does not fail when scans
                // change the map meanwhile.
                for (Iterator<IJunkType> iterator = ((AbstractMap<IJunkType, ScanFileBean>) scanResults).keySet().iterator(); iterator.hasNext();) {
                    IJunkType type = iterator.next();
                    ScanFileBean bean = scanResults.get(type);
                    if (bean != null) {
                        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> secondItemList = bean.getSecondItemList();
                        switch (bean.getJunkType()) {
                            case CACHE:
                                // The system cache is handled and its entry removed first, so
                                // deleteSelectedFiles only sees app cache entries.
                                cleanSystemCache(secondItemList);
                                deleteSelectedFiles(secondItemList);
                                cleanedTypes.add(IJunkType.CACHE);
                                break;
                            case BIG_FILE:
                                deleteSelectedFiles(secondItemList);
                                cleanedTypes.add(IJunkType.BIG_FILE);
                                break;
                            case RESIDUAL_FILE:
                                deleteSelectedFiles(secondItemList);
                                cleanedTypes.add(IJunkType.RESIDUAL_FILE);
                                break;
                            case AD_JUNK:
                                deleteSelectedFiles(secondItemList);
                                cleanedTypes.add(IJunkType.AD_JUNK);
                                break;
                            case APK_FILE:
                                deleteSelectedFiles(secondItemList);
                                cleanedTypes.add(IJunkType.APK_FILE);
                                break;
                            case MEMORY:
                                // Only checked apps with a package name are passed to BoostManager
                                // along with code 30600. Nothing is done when killProcesses is off
                                // or the map is empty.
                                if (killProcesses && secondItemList != null && secondItemList.size() > 0) {
                                    Set<JunkCleanInfo> keys = secondItemList.keySet();
                                    ArrayList<String> packageNames = new ArrayList<>();
                                    for (JunkCleanInfo info : keys) {
                                        if (info.isChoosed() && info.getPackageName() != null) {
                                            packageNames.add(info.getPackageName());
                                        }
                                    }
                                    BoostManager.getInstance(context).killProcesses(packageNames, 30600);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Removing each cleaned type's result makes the next startScan rescan it instead
                // of replaying stale data. Memory is never added to cleanedTypes above, so its
                // result stays.
                for (IJunkType type : cleanedTypes) {
                    if (type == IJunkType.MEMORY) {
                        if (killProcesses) {
                            clearScanResult(type);
                        }
                        continue;
                    }
                    clearScanResult(type);
                }
                // Sent after all deletions and process kills issued above.
                notifyCleanFinished();
            }
        };
        executor.execute(cleanThread);
    }

    /**
     * Collects the package names of checked entries in cache and memory results, with no repeats.
     * For a checked system cache entry, its children's packages are used instead of its own.
     */
    public ArrayList<String> getSelectedPackageNames() {
        ArrayList<String> list = new ArrayList<>();
        for (IJunkType type : ((AbstractMap<IJunkType, ScanFileBean>) scanResults).keySet()) {
            ScanFileBean bean = scanResults.get(type);
            if (bean != null) {
                HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> secondItemList = bean.getSecondItemList();
                switch (bean.getJunkType()) {
                    case CACHE:
                        for (JunkCleanInfo info : secondItemList.keySet()) {
                            if (info.isChoosed()) {
                                if (info.isSystem()) {
                                    for (JunkCleanInfo child : secondItemList.get(info)) {
                                        if (child.getPackageName() != null && !list.contains(child.getPackageName())) {
                                            list.add(child.getPackageName());
                                        }
                                    }
                                    continue;
                                }
                                if (info.getPackageName() != null && !list.contains(info.getPackageName())) {
                                    list.add(info.getPackageName());
                                }
                            }
                        }
                        break;
                    case MEMORY:
                        for (JunkCleanInfo info : secondItemList.keySet()) {
                            if (info.isChoosed() && info.getPackageName() != null
                                    && !list.contains(info.getPackageName())) {
                                list.add(info.getPackageName());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return list;
    }

    /**
     * Sums the top-level items of all types. System cache children are not top-level items, and
     * the system entry's size is already their sum, so nothing is counted twice.
     */
    public long getTotalJunkSize() {
        long total = 0L;
        for (IJunkType type : ((AbstractMap<IJunkType, ScanFileBean>) scanResults).keySet()) {
            ArrayList<JunkCleanInfo> itemList = scanResults.get(type).getItemList();
            if (itemList != null && itemList.size() > 0) {
                for (JunkCleanInfo info : itemList) {
                    total += info.getFileSize();
                }
            }
        }
        return total;
    }

    /**
     * Uses the same selection as deleteResidualByPackages but only adds up the sizes of the
     * recorded paths instead of deleting them.
     */
    public long getResidualSize(String[] packageNames) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < packageNames.length; i++) {
            buffer.append(StringDecoder.decode(""));
            buffer.append(StringDecoder.decode(""));
            if (i < packageNames.length - 1) {
                buffer.append(StringDecoder.decode(""));
            }
        }
        long total = 0L;
        Cursor cursor = junkDatabase.query(StringDecoder.decode(""), buffer.toString(), packageNames);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String paths = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    if (paths != null) {
                        JSONArray array = new JSONArray(paths);
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            String path = (String) array.get(i);
                            total += FileScanUtils.getSize(StoragePaths.Paths.externalRoot + File.separator + path);
                        }
                    }
                }
            } catch (Exception e) {
                // keep the size counted so far
            } finally {
                cursor.close();
            }
        }
        return total;
    }

    /**
     * Returns the live map, so callers see later scans and can change the stored results.
     */
    public ConcurrentHashMap<IJunkType, ScanFileBean> getScanResults() {
        return scanResults;
    }

    /**
     * A null handler is ignored. The 10003 and 30506 callbacks stay registered, so this handler
     * still hears when cleaning finishes.
     */
    public void stopScan(Handler handler) {
        if (handler == null) {
            return;
        }
        // Makes a pending APK timeout do nothing.
        stopped = true;
        removeCallback(10004, handler);
        removeCallback(10001, handler);
        removeCallback(10002, handler);
        for (IJunkType type : IJunkType.values()) {
            // Every type's entry is removed, so this stop leaves scanThreads empty.
            Thread thread = scanThreads.remove(type);
            if (thread != null && thread.isAlive()) {
                thread.interrupt();
            }
        }
        ApkScanner.getInstance(context).removeCallback(20401, handler);
        BaseManager boostManager = BoostManager.getInstance(context);
        boostManager.removeCallback(30102, handler);
        boostManager.removeCallback(30101, handler);
    }

    /**
     * Drops all queued messages and posted runnables of this scanner's main-looper handler,
     * including a pending APK timeout.
     */
    public void clearPendingMessages() {
        Handler mainHandler = handler;
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Call before clean has cleared the results, since the scanned total is read from what is
     * stored. For example, 500 bytes scanned and 500 cleaned records a full clean, while 300
     * cleaned does not.
     */
    public void saveCleanRecord(long cleanedSize) {
        long scannedSize = getScannedJunkSize();
        CleanRecordUtils.setLastCleanTime(System.currentTimeMillis());
        CleanRecordUtils.setLastCleanSize(cleanedSize);
        CleanRecordUtils.setLastCleanAll(scannedSize == cleanedSize);
    }

    /**
     * Read by clean when it reaches the memory result.
     */
    public void setKillProcesses(boolean killProcesses) {
        this.killProcesses = killProcesses;
    }

    /**
     * Registers the handler for progress, results, scan end, clean end and 30506, then starts or
     * replays each requested type.
     */
    public void startScan(Handler handler, List<IJunkType> types) {
        addCallback(10004, handler);
        addCallback(10001, handler);
        addCallback(10002, handler);
        addCallback(10003, handler);
        addCallback(30506, handler);
        // Must come before any scan, since refreshJunkMap reads the white list.
        loadWhitePackages();
        IJunkType bigFileType = IJunkType.BIG_FILE;
        // The background big-file scan is not entered in scanThreads, so it runs silently and does
        // not delay 10002.
        if (!types.contains(bigFileType) && ConfigUtils.isBackgroundBigFileScan(context)) {
            executor.execute(createScanThread(bigFileType));
        }
        // Replays are spaced one second apart in list order; three cached types are sent after 1,
        // 2 and 3 seconds.
        int delay = 1;
        List<Thread> scans = new ArrayList<>();
        for (IJunkType type : types) {
            ScanFileBean bean = scanResults.get(type);
            // results younger than five minutes are reported again instead of rescanning
            if (bean != null && bean.getScanTime() > 0L
                    && System.currentTimeMillis() - bean.getScanTime() <= 300000L) {
                Thread cachedThread = new Thread() {
                    @Override
                    public void run() {
                        resetChoices(type);
                        notifyScanResult(type, bean.getItemList(), bean.getSecondItemList());
                        scanThreads.remove(type);
                        checkScanFinished();
                    }
                };
                // Registered before it is scheduled, so 10002 waits for the replay as well.
                scanThreads.put(type, cachedThread);
                executor.schedule(cachedThread, delay, TimeUnit.SECONDS);
                delay++;
                continue;
            }
            // For APK and memory types this call already starts the external scan.
            Thread thread = createScanThread(type);
            if (thread != null) {
                scanThreads.put(type, thread);
                scans.add(thread);
            } else {
                // APK files and memory answer through their own scanners (20401, 30102): 10002 waits for them too
                scanThreads.put(type, new Thread());
            }
        }
        // every type is registered before one can finish, so 10002 comes after the last
        for (Thread scan : scans) {
            executor.execute(scan);
        }
    }

    /**
     * Works like startScan but registers no handlers, relying on those added by an earlier
     * startScan.
     */
    public void rescan(List<IJunkType> types) {
        loadWhitePackages();
        IJunkType bigFileType = IJunkType.BIG_FILE;
        if (!types.contains(bigFileType) && ConfigUtils.isBackgroundBigFileScan(context)) {
            executor.execute(createScanThread(bigFileType));
        }
        int delay = 1;
        List<Thread> scans = new ArrayList<>();
        for (IJunkType type : types) {
            // The same five-minute reuse rule as in startScan.
            ScanFileBean bean = scanResults.get(type);
            // results younger than five minutes are reported again instead of rescanning
            if (bean != null && bean.getScanTime() > 0L
                    && System.currentTimeMillis() - bean.getScanTime() <= 300000L) {
                Thread cachedThread = new Thread() {
                    @Override
                    public void run() {
                        resetChoices(type);
                        notifyScanResult(type, bean.getItemList(), bean.getSecondItemList());
                        scanThreads.remove(type);
                        checkScanFinished();
                    }
                };
                scanThreads.put(type, cachedThread);
                executor.schedule(cachedThread, delay, TimeUnit.SECONDS);
                delay++;
                continue;
            }
            // APK and memory scans start during this call, as in startScan.
            Thread thread = createScanThread(type);
            if (thread != null) {
                scanThreads.put(type, thread);
                scans.add(thread);
            } else {
                // APK files and memory answer through their own scanners (20401, 30102): 10002 waits for them too
                scanThreads.put(type, new Thread());
            }
        }
        // every type is registered before one can finish, so 10002 comes after the last
        for (Thread scan : scans) {
            executor.execute(scan);
        }
    }

    /**
     * Works like stopScan but also removes the 10003 and 30506 callbacks, so this handler hears
     * nothing more from a clean. A running clean task is not in scanThreads and is not interrupted
     * here.
     */
    public void stopScanAndClean(Handler handler) {
        if (handler == null) {
            return;
        }
        stopped = true;
        removeCallback(10004, handler);
        removeCallback(10001, handler);
        removeCallback(10002, handler);
        removeCallback(10003, handler);
        removeCallback(30506, handler);
        for (IJunkType type : IJunkType.values()) {
            Thread thread = scanThreads.remove(type);
            if (thread != null && thread.isAlive()) {
                thread.interrupt();
            }
        }
        ApkScanner.getInstance(context).removeCallback(20401, handler);
        BaseManager boostManager = BoostManager.getInstance(context);
        boostManager.removeCallback(30102, handler);
        boostManager.removeCallback(30101, handler);
    }
}
