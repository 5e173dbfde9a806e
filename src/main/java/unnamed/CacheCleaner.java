/*
 * Finds files under external storage, groups them into nine categories by the name of the folder
 * that holds them, totals their sizes, and deletes chosen files. A scan request goes to a worker
 * HandlerThread, which walks each root in scanRoots two levels deep to fill the per-category
 * folder sets. A separate thread then collects every file under those folders into scanResults and
 * categorySizes. Progress and results go out through notifyError as Messages with numeric codes.
 * Deletion also runs on the worker thread and reports the bytes freed. scanPaths and the category
 * thread both lock this instance, so collection starts only after folder discovery returns.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.lorvaria.base.CommonApp;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jetbrains.annotations.NotNull;

public class CacheCleaner extends BaseManager {

    /**
     * Singleton built by getInstance; the constructor is private.
     */
    private static CacheCleaner instance;

    /**
     * Static list of scan roots, two per storage root. The constructor builds it once through
     * addStorageRoots, and the worker thread reads it for every scan request.
     */
    private static ArrayList<String> scanRoots = new ArrayList<>();

    /**
     * Folder names that mark a category. scanDirectory compares each subfolder's exact name
     * against these lists in the order picture, video, audio, document, apk, thumbnail, log, temp,
     * crash, and the first match wins.
     */
    private static final List<String> pictureDirNames = Arrays.asList(StringDecoder.decode(""));
    private static final List<String> videoDirNames = Arrays.asList(StringDecoder.decode(""));
    private static final List<String> audioDirNames = Arrays.asList(StringDecoder.decode(""));
    private static final List<String> documentDirNames = Arrays.asList(StringDecoder.decode(""), StringDecoder.decode(""));
    private static final List<String> apkDirNames = Arrays.asList(StringDecoder.decode(""));
    private static final List<String> thumbnailDirNames = Arrays.asList(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    private static final List<String> logDirNames = Arrays.asList(StringDecoder.decode(""), StringDecoder.decode(""));
    private static final List<String> tempDirNames = Arrays.asList(StringDecoder.decode(""), StringDecoder.decode(""));
    private static final List<String> crashDirNames = Arrays.asList(StringDecoder.decode(""), StringDecoder.decode(""));

    /**
     * Absolute paths of matched folders, filled by scanDirectory and read by the category scans.
     * The sets are synchronized because discovery runs on the worker thread and collection on
     * another thread. clearCaches does not empty them, so folders found in earlier scans stay in
     * later ones.
     */
    private Set<String> pictureDirs = Collections.synchronizedSet(new HashSet<String>());
    private Set<String> videoDirs = Collections.synchronizedSet(new HashSet<String>());
    private Set<String> audioDirs = Collections.synchronizedSet(new HashSet<String>());
    private Set<String> documentDirs = Collections.synchronizedSet(new HashSet<String>());
    private Set<String> apkDirs = Collections.synchronizedSet(new HashSet<String>());
    private Set<String> thumbnailDirs = Collections.synchronizedSet(new HashSet<String>());
    private Set<String> logDirs = Collections.synchronizedSet(new HashSet<String>());
    private Set<String> tempDirs = Collections.synchronizedSet(new HashSet<String>());
    private Set<String> crashDirs = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Maps each category key to a map of absolute file path to size in bytes. Each category scan
     * replaces its own entry, and getAllResults hands out this live map.
     */
    private ConcurrentHashMap<String, Map<String, Long>> scanResults = new ConcurrentHashMap<>();
    /**
     * Maps each category key to its total bytes, kept in step with scanResults through
     * updateTotal.
     */
    private ConcurrentHashMap<String, Long> categorySizes = new ConcurrentHashMap<>();

    /**
     * initDirSets fills each of these three maps with one decoded entry.
     */
    private Map<String, Set<String>> systemDirNames = new HashMap<>();
    private Map<String, Set<String>> mediaDirNames = new HashMap<>();
    private Map<String, Set<String>> fallbackDirNames = new HashMap<>();

    /**
     * requestScan posts a new scan only when this queue is empty; clearCaches empties it.
     */
    private ConcurrentLinkedQueue pendingRequests = new ConcurrentLinkedQueue<ArrayList<String>>();

    private long timeoutMillis = 20000L;

    private ScanProgress scanState = new ScanProgress();

    /**
     * Worker thread, started in the constructor so its Looper exists before MessageHandler is
     * built on it.
     */
    private HandlerThread dmHandlerThread = new HandlerThread(StringDecoder.decode(""));
    private Handler dmWorkHandler;

    /**
     * Order matters here: the thread must start before getLooper is called. The roots list is
     * filled here once for the life of the singleton.
     */
    private CacheCleaner() {
        dmHandlerThread.start();
        dmWorkHandler = new MessageHandler(dmHandlerThread.getLooper());
        initDirSets();
        addStorageRoots();
    }

    /**
     * Bundle keys held as decoded strings, for callers that build or read message data.
     */
    public interface BundleKeys {
        String pathKey = StringDecoder.decode("");
        String sizeKey = StringDecoder.decode("");
        String typeKey = StringDecoder.decode("");
    }

    /**
     * Each storage root yields two scan roots: the root joined with one of two decoded folder
     * names.
     */
    private void addRootPath(String path) {
        scanRoots.add(path + File.separator + StringDecoder.decode(""));
        scanRoots.add(path + File.separator + StringDecoder.decode(""));
    }

    /**
     * Sums the byte sizes in data and stores the sum as the category total, replacing the old
     * value. For {a=10, b=5} it stores 15; an empty map stores 0.
     */
    private void updateTotal(String category, Map<String, Long> data) {
        long sum = 0;
        for (String key : data.keySet()) {
            long value = data.get(key);
            sum = sum + value;
        }
        categorySizes.put(category, sum);
    }

    /**
     * Returns a new map holding only entries whose file name starts with prefix; the whole path is
     * not tested. For "/x/ab.log" the tested name is "ab.log". Null or empty input gives an empty
     * map.
     */
    private Map<String, Long> filterByPrefix(Map<String, Long> input, String prefix) {
        Map<String, Long> result = new HashMap<>();
        if (input == null || input.isEmpty()) return result;
        for (String key : input.keySet()) {
            File file = new File(key);
            if (file.getName().startsWith(prefix)) {
                result.put(key, input.get(key));
            }
        }
        return result;
    }

    /**
     * Unlike filterByPrefix, this tests the whole path string, and it skips empty keys.
     */
    private Map<String, Long> filterBySuffix(Map<String, Long> input, String suffix) {
        Map<String, Long> result = new HashMap<>();
        if (input == null || input.isEmpty()) return result;
        for (String key : input.keySet()) {
            if (!TextUtils.isEmpty(key) && key.endsWith(suffix)) {
                result.put(key, input.get(key));
            }
        }
        return result;
    }

    /**
     * Records matching subfolders and recurses into the others until depth reaches maxDepth. With
     * the callers' maxDepth of 2, scanDirectory(root, 0, 2) checks root's children and recurses
     * into non-matching ones at depth 1 to check the grandchildren. The depth-2 call returns at
     * once, so matches are found one or two levels below root. A matched folder is not entered
     * further, and plain files are ignored here.
     */
    private void scanDirectory(String path, int depth, int maxDepth) {
        if (depth >= maxDepth) {
            return;
        }
        File root = new File(path);
        // listFiles returns null for unreadable or non-directory paths, so that case ends this
        // branch.
        if (!root.exists() || root.listFiles() == null) {
            return;
        }
        for (File file : root.listFiles()) {
            if (file.isDirectory()) {
                if (pictureDirNames.contains(file.getName())) {
                    pictureDirs.add(file.getAbsolutePath());
                } else if (videoDirNames.contains(file.getName())) {
                    videoDirs.add(file.getAbsolutePath());
                } else if (audioDirNames.contains(file.getName())) {
                    audioDirs.add(file.getAbsolutePath());
                } else if (documentDirNames.contains(file.getName())) {
                    documentDirs.add(file.getAbsolutePath());
                } else if (apkDirNames.contains(file.getName())) {
                    apkDirs.add(file.getAbsolutePath());
                } else if (thumbnailDirNames.contains(file.getName())) {
                    thumbnailDirs.add(file.getAbsolutePath());
                } else if (logDirNames.contains(file.getName())) {
                    logDirs.add(file.getAbsolutePath());
                } else if (tempDirNames.contains(file.getName())) {
                    tempDirs.add(file.getAbsolutePath());
                } else if (crashDirNames.contains(file.getName())) {
                    crashDirs.add(file.getAbsolutePath());
                } else {
                    scanDirectory(file.getAbsolutePath(), depth + 1, maxDepth);
                }
            }
        }
    }

    /**
     * Synchronized on this instance, which also holds off the category thread started at the end
     * until this method returns. Each existing path clears the result maps, posts code 70004 and
     * is walked two levels deep. Missing paths are counted in errorMap.
     */
    private synchronized void scanPaths(@NotNull ArrayList<String> paths) {
        HashMap<String, Boolean> errorMap = new HashMap<>(16);
        if (paths.size() > 0) {
            for (String path : paths) {
                if (!new File(path).exists()) {
                    errorMap.put(path, false);
                } else {
                    clearCaches();
                    Message msg = new Message();
                    msg.what = 70004;
                    notifyError(msg);
                    scanDirectory(path, 0, 2);
                }
            }
        } else {
            notifyPathMissing();
        }
        // If every path was missing, this reports the path-missing code instead of collecting. If
        // at least one path existed, the category thread starts once for all of them.
        if (errorMap.size() == paths.size()) {
            notifyPathMissing();
        } else {
            startScanThread();
        }
    }

    /**
     * Single-path form of scanPaths: it scans one path and starts collection, or posts 70003 when
     * the path does not exist.
     */
    private void scanPath(String path) {
        if (new File(path).exists()) {
            clearCaches();
            Message msg = new Message();
            msg.what = 70004;
            notifyError(msg);
            scanDirectory(path, 0, 2);
            startScanThread();
        } else {
            Message msg = new Message();
            msg.what = 70003;
            notifyError(msg);
        }
    }

    /**
     * Creates the singleton lazily, checking before and inside the class lock, so only the first
     * caller runs the constructor.
     */
    public static CacheCleaner getInstance() {
        if (instance == null) {
            synchronized (CacheCleaner.class) {
                if (instance == null) {
                    instance = new CacheCleaner();
                }
            }
        }
        return instance;
    }

    private void initDirSets() {
        systemDirNames.put(StringDecoder.decode(""), new HashSet<String>(Arrays.asList(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))));
        mediaDirNames.put(StringDecoder.decode(""), new HashSet<String>(Arrays.asList(StringDecoder.decode(""))));
        fallbackDirNames.put(StringDecoder.decode(""), new HashSet<String>(Arrays.asList(StringDecoder.decode(""))));
    }

    /**
     * Runs on the worker thread for code 70015. msg.obj must be the List<String> of paths that
     * requestDelete put there. The data Bundle carries the caller's source string, which is echoed
     * in both the start message (70016) and the finish message (70017).
     */
    private void deleteFiles(Message msg) {
        if (msg == null) {
            return;
        }
        String path = null;
        Bundle pathBundle = msg.getData();
        if (pathBundle != null) {
            path = pathBundle.getString(StringDecoder.decode(""));
        }
        Message deleteMsg = new Message();
        deleteMsg.what = 70016;
        Bundle dmBundle = new Bundle();
        dmBundle.putString(StringDecoder.decode(""), path);
        deleteMsg.setData(dmBundle);
        notifyError(deleteMsg);
        List<String> toDeleteList = (List<String>) msg.obj;
        File target;
        Iterator<String> iterator = toDeleteList.iterator();
        long totalFreed = 0;
        while (iterator.hasNext()) {
            try {
                target = new File(iterator.next());
                // Only existing regular files are removed; folders and missing paths add nothing.
                if (target.exists() && target.isFile()) {
                    // Length is read before delete because afterwards the file is gone. For
                    // example, files of 100 and 250 bytes give totalFreed 350.
                    long length = target.length();
                    target.delete();
                    totalFreed = totalFreed + length;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Message completeMsg = new Message();
        completeMsg.what = 70017;
        Bundle cmBundle = new Bundle();
        cmBundle.putString(StringDecoder.decode(""), path);
        cmBundle.putLong(StringDecoder.decode(""), totalFreed);
        completeMsg.setData(cmBundle);
        notifyError(completeMsg);
    }

    /**
     * Adds every file under root to result, depth-first with no depth limit, and posts code 70014
     * with each added path. Files whose name starts with a decoded prefix are skipped.
     */
    private void collectFiles(File root, ArrayList<File> result) {
        if (!root.exists()) {
            return;
        }
        if (root.isFile()) {
            if (root.getName().startsWith(StringDecoder.decode(""))) {
                return;
            } else {
                result.add(root);
                Message msg = new Message();
                msg.what = 70014;
                msg.obj = root.getAbsolutePath();
                notifyError(msg);
                return;
            }
        }
        if (root.isDirectory()) {
            File[] files = root.listFiles();
            // unreadable directories yield no listing
            if (files == null) {
                return;
            }
            for (File file : files) {
                collectFiles(file, result);
            }
        }
    }

    /**
     * Always starts from the external storage folder. When the lower-cased manufacturer name
     * contains a decoded token, it also probes numbered folders and adds the first one that is a
     * directory. Every gathered root then goes through addRootPath.
     */
    private void addStorageRoots() {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        String sdCard = StringDecoder.decode("");
        String manufacturer = Build.MANUFACTURER;
        ArrayList<String> storageRoots = new ArrayList<>();
        String root1 = Environment.getExternalStorageDirectory().getAbsolutePath();
        storageRoots.add(root1);
        try {
            if (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains(StringDecoder.decode(""))) {
                StringBuffer buffer1 = new StringBuffer();
                int sdCount = 999;
                // Counts down from 999 to 6, trying "<root>999", then "<root>998" and so on, and
                // stops at the first directory found. Nothing is added if none exists.
                for (int i = 999; i > 5; i--) {
                    if (buffer1.length() != 0) {
                        buffer1.delete(0, buffer1.length());
                    }
                    buffer1.append(root);
                    buffer1.append(i);
                    File candidate = new File(buffer1.toString());
                    if (candidate.isDirectory()) {
                        storageRoots.add(buffer1.toString());
                        break;
                    }
                    sdCount = 999;
                }
                StringBuffer buffer2 = new StringBuffer();
                // The same countdown, against paths built from the decoded sdCard prefix.
                for (int j = sdCount; j > 5; j--) {
                    if (buffer2.length() != 0) {
                        buffer2.delete(0, buffer2.length());
                    }
                    buffer2.append(sdCard);
                    buffer2.append(j);
                    File candidate = new File(buffer2.toString());
                    if (candidate.isDirectory()) {
                        storageRoots.add(buffer2.toString());
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        for (String item : storageRoots) {
            addRootPath(item);
        }
    }

    /**
     * Clears results, totals and the pending queue, but not the folder sets.
     */
    private void clearCaches() {
        scanResults.clear();
        categorySizes.clear();
        pendingRequests.clear();
    }

    // 开启分类扫描线程
    private void startScanThread() {
        // Results are cleared before the thread starts, so categories from an earlier scan are not
        // left beside new ones.
        scanResults.clear();
        new Thread() {
            @Override
            public void run() {
                // Locking the instance makes this wait for a running scanPaths. The order is
                // fixed: scanCrashes runs last and also posts the full result map with code 70002.
                synchronized (CacheCleaner.this) {
                    scanPictures();
                    scanVideos();
                    scanAudio();
                    scanDocuments();
                    scanApks();
                    scanThumbnails();
                    scanLogs();
                    scanTempDirs();
                    scanCrashes();
                }
            }
        }.start();
    }

    /**
     * Posts code 70003 through notifyError.
     */
    private void notifyPathMissing() {
        Message msg = new Message();
        msg.what = 70003;
        notifyError(msg);
    }

    /**
     * Static bridges that MessageHandler uses to reach the private scan and delete methods.
     */
    public static void dispatchScan(CacheCleaner cleaner, ArrayList list) {
        cleaner.scanPaths(list);
    }

    public static void dispatchDelete(CacheCleaner cleaner, Message msg) {
        cleaner.deleteFiles(msg);
    }

    /**
     * Queues deletion on the worker thread instead of deleting on the caller's thread. list
     * becomes msg.obj, and from goes into the Bundle under a decoded key, where deleteFiles reads
     * it.
     */
    public void requestDelete(List<String> list, String from) {
        Message msg = new Message();
        msg.what = 70015;
        msg.obj = list;
        Bundle request = new Bundle();
        request.putString(StringDecoder.decode(""), from);
        msg.setData(request);
        dmWorkHandler.sendMessage(msg);
    }

    /**
     * Sums every category total; before any scan it returns 0.
     */
    public long getTotalSize() {
        long total = 0;
        for (String type : categorySizes.keySet()) {
            long size = categorySizes.get(type);
            total = total + size;
        }
        return total;
    }

    /**
     * Returns 0 for a category with no stored total.
     */
    public long getSizeOf(String category) {
        return categorySizes.get(category) == null ? 0 : categorySizes.get(category);
    }

    /**
     * Returns null for a category not yet scanned.
     */
    public Map<String, Long> getScanResult(String category) {
        return scanResults.get(category);
    }

    /**
     * Returns the live map, not a copy, so later scans and deletes change what the caller holds.
     */
    public Map<String, Map<String, Long>> getAllResults() {
        return scanResults;
    }

    /**
     * For files already deleted elsewhere: removes their paths from the category map, which is the
     * same map held in scanResults, and sums their recorded sizes. It then recomputes the category
     * total and posts 70017 with the freed bytes. An unknown category uses a fresh empty map,
     * which frees 0 and stores a total of 0.
     */
    public void onFilesDeleted(List<File> files, String category) {
        Map<String, Long> data = scanResults.get(category);
        if (data == null) {
            data = new HashMap<>();
        }
        long totalFreed = 0;
        for (File target : files) {
            String path = target.getAbsolutePath();
            if (data.containsKey(path)) {
                // 文件已删除，长度取扫描时记下的大小
                totalFreed = totalFreed + data.remove(path);
            }
        }
        updateTotal(category, data);
        Message msg = new Message();
        msg.what = 70017;
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        bundle.putLong(StringDecoder.decode(""), totalFreed);
        msg.setData(bundle);
        notifyError(msg);
    }

    /**
     * Collects every file under the temp folders, stores path-to-size under a decoded category
     * key, updates that total and posts code 70012 with the map. The other category scans follow
     * the same steps with their own set and code.
     */
    public void scanTempDirs() {
        Map<String, Long> data = new ConcurrentHashMap<>();
        ArrayList<File> collector = new ArrayList<>();
        for (String path : tempDirs) {
            File dir = new File(path);
            collectFiles(dir, collector);
        }
        for (File file : collector) {
            data.put(file.getAbsolutePath(), file.length());
        }
        scanResults.put(StringDecoder.decode(""), data);
        updateTotal(StringDecoder.decode(""), data);
        // 获取到结果
        Message msg = new Message();
        msg.what = 70012;
        msg.obj = data;
        notifyError(msg);
    }

    /**
     * Same steps for the video folders, with code 70006.
     */
    public void scanVideos() {
        Map<String, Long> data = new ConcurrentHashMap<>();
        ArrayList<File> collector = new ArrayList<>();
        for (String path : videoDirs) {
            File dir = new File(path);
            collectFiles(dir, collector);
        }
        for (File file : collector) {
            data.put(file.getAbsolutePath(), file.length());
        }
        scanResults.put(StringDecoder.decode(""), data);
        updateTotal(StringDecoder.decode(""), data);
        // 获取到结果
        Message msg = new Message();
        msg.what = 70006;
        msg.obj = data;
        notifyError(msg);
    }

    /**
     * Same steps for the apk folders, with code 70009.
     */
    public void scanApks() {
        Map<String, Long> data = new ConcurrentHashMap<>();
        ArrayList<File> collector = new ArrayList<>();
        for (String path : apkDirs) {
            File dir = new File(path);
            collectFiles(dir, collector);
        }
        for (File file : collector) {
            data.put(file.getAbsolutePath(), file.length());
        }
        scanResults.put(StringDecoder.decode(""), data);
        updateTotal(StringDecoder.decode(""), data);
        // 获取到结果
        Message msg = new Message();
        msg.what = 70009;
        msg.obj = data;
        notifyError(msg);
    }

    /**
     * Same steps for the document folders, with code 70008.
     */
    public void scanDocuments() {
        Map<String, Long> data = new ConcurrentHashMap<>();
        ArrayList<File> collector = new ArrayList<>();
        for (String path : documentDirs) {
            File dir = new File(path);
            collectFiles(dir, collector);
        }
        for (File file : collector) {
            data.put(file.getAbsolutePath(), file.length());
        }
        scanResults.put(StringDecoder.decode(""), data);
        updateTotal(StringDecoder.decode(""), data);
        // 获取到结果
        Message msg = new Message();
        msg.what = 70008;
        msg.obj = data;
        notifyError(msg);
    }

    /**
     * Same steps for the picture folders, with code 70005; this is the first scan run by the
     * category thread.
     */
    public void scanPictures() {
        Map<String, Long> data = new ConcurrentHashMap<>();
        ArrayList<File> collector = new ArrayList<>();
        for (String path : pictureDirs) {
            File dir = new File(path);
            collectFiles(dir, collector);
        }
        for (File file : collector) {
            data.put(file.getAbsolutePath(), file.length());
        }
        scanResults.put(StringDecoder.decode(""), data);
        updateTotal(StringDecoder.decode(""), data);
        // 获取到结果
        Message msg = new Message();
        msg.what = 70005;
        msg.obj = data;
        notifyError(msg);
    }

    /**
     * Same steps for the audio folders, with code 70007.
     */
    public void scanAudio() {
        Map<String, Long> data = new ConcurrentHashMap<>();
        ArrayList<File> collector = new ArrayList<>();
        for (String path : audioDirs) {
            File dir = new File(path);
            collectFiles(dir, collector);
        }
        for (File file : collector) {
            data.put(file.getAbsolutePath(), file.length());
        }
        scanResults.put(StringDecoder.decode(""), data);
        updateTotal(StringDecoder.decode(""), data);
        // 获取到结果
        Message msg = new Message();
        msg.what = 70007;
        msg.obj = data;
        notifyError(msg);
    }

    /**
     * Same steps for the thumbnail folders, with code 70010.
     */
    public void scanThumbnails() {
        Map<String, Long> data = new ConcurrentHashMap<>();
        ArrayList<File> collector = new ArrayList<>();
        for (String path : thumbnailDirs) {
            File dir = new File(path);
            collectFiles(dir, collector);
        }
        for (File file : collector) {
            data.put(file.getAbsolutePath(), file.length());
        }
        scanResults.put(StringDecoder.decode(""), data);
        updateTotal(StringDecoder.decode(""), data);
        // 获取到结果
        Message msg = new Message();
        msg.what = 70010;
        msg.obj = data;
        notifyError(msg);
    }

    /**
     * Same steps for the log folders, with code 70011.
     */
    public void scanLogs() {
        Map<String, Long> data = new ConcurrentHashMap<>();
        ArrayList<File> collector = new ArrayList<>();
        for (String path : logDirs) {
            File dir = new File(path);
            collectFiles(dir, collector);
        }
        for (File file : collector) {
            data.put(file.getAbsolutePath(), file.length());
        }
        scanResults.put(StringDecoder.decode(""), data);
        updateTotal(StringDecoder.decode(""), data);
        // 获取到结果
        Message msg = new Message();
        msg.what = 70011;
        msg.obj = data;
        notifyError(msg);
    }

    /**
     * Besides its own code 70013, this posts 70002 carrying the whole scanResults map. When run
     * from startScanThread, that message follows all nine categories.
     */
    public void scanCrashes() {
        Map<String, Long> data = new ConcurrentHashMap<>();
        ArrayList<File> collector = new ArrayList<>();
        for (String path : crashDirs) {
            File dir = new File(path);
            collectFiles(dir, collector);
        }
        for (File file : collector) {
            data.put(file.getAbsolutePath(), file.length());
        }
        scanResults.put(StringDecoder.decode(""), data);
        updateTotal(StringDecoder.decode(""), data);
        // 获取到结果
        Message msg = new Message();
        msg.what = 70013;
        msg.obj = data;
        notifyError(msg);
        Message cmsg = new Message();
        cmsg.what = 70002;
        cmsg.obj = scanResults;
        notifyError(cmsg);
    }

    /**
     * Shows a short toast when storage permission is missing, but carries on anyway. It posts code
     * 70001 to the worker when pendingRequests is empty, and otherwise posts 70004 without
     * scanning.
     */
    public void requestScan() {

        boolean res = PermissionUtils.hasStoragePermission(CommonApp.getInstance().getContext());
        if (!res) {
            ToastUtils.showShort(StringDecoder.decode(""));
        }

        if (pendingRequests.isEmpty()) {
            dmWorkHandler.sendEmptyMessage(70001);
        } else {
            Message msg = new Message();
            msg.what = 70004;
            notifyError(msg);
        }
    }

    /**
     * Removes the caller's handler through removeHandler and drops every queued scan or delete
     * message on the worker. A scan that is already running is not stopped.
     */
    public void release(Handler handler) {
        removeHandler(handler);
        if (dmWorkHandler != null) {
            dmWorkHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Returns the shared static list itself, not a copy.
     */
    public static ArrayList getScanRoots() {
        return scanRoots;
    }

    /**
     * Runs on the worker HandlerThread, so scans and deletes queued there run one at a time in
     * arrival order.
     */
    public class MessageHandler extends Handler {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 70001:
                    dispatchScan(CacheCleaner.this, getScanRoots());
                    break;
                case 70015:
                    // Falls through to default, which only breaks.
                    dispatchDelete(CacheCleaner.this, msg);
                default:
                    break;
            }
        }
    }
}
