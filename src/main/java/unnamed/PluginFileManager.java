/*
 * Keeps plugin files on device storage: it chooses a directory under the app's external Downloads
 * folder, or under internal files when that folder is missing or unreadable, copies bundled asset
 * files into it, and downloads plugins with digest checks. copyAssetsWithCallback runs through
 * AsyncExecutor, first deletes stored files absent from the asset list via cleanOldFiles, then
 * copies the missing assets. downloadPlugin reuses a stored file whose digest matches the bean,
 * and otherwise gives a temp path to a task from PluginCreator. When that task finishes, it
 * renames the file through stripTempSuffix and checks the digest again. The four name constants
 * are fixed at class load, and each directory lookup creates its directory if it is absent.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.device.AppUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class PluginFileManager {
    /**
     * Added to, or substituted into, the file name derived from a plugin URL in downloadPlugin.
     */
    public static final String fileExtension;
    /**
     * Used as the asset folder that is listed and read in copyAssetsWithCallback, and also as the
     * directory name in getPluginDir and in the internal fallback of getStorageDir.
     */
    private static final String assetsDirName;
    /**
     * Read only by the primary path of getStorageDir.
     */
    private static final String pluginsDirName;
    /**
     * Added to the target path while a download runs; stripTempSuffix removes it once the download
     * completes.
     */
    private static final String tempSuffix;

    static {
        assetsDirName = StringDecoder.decode("");
        pluginsDirName = StringDecoder.decode("");
        tempSuffix = StringDecoder.decode("");
        fileExtension = StringDecoder.decode("");
    }

    /**
     * Not instantiable; every member is static.
     */
    private PluginFileManager() {
    }

    /**
     * Resolves the directory that receives copied assets: the external root when getStorageRoots
     * reports one, otherwise the internal root, joined with pluginsDirName.
     */
    public static String getStorageDir(Context context) {
        String downloadRootPath;
        String[] storageRoots = getStorageRoots(context);
        String externalFilesDir = storageRoots[0];
        if (!TextUtils.isEmpty(externalFilesDir)) {
            downloadRootPath = storageRoots[0];
        }else {
            downloadRootPath = storageRoots[1];
        }

        String pluginsDirPath = downloadRootPath + File.separator + pluginsDirName;
        File pluginsDir = new File(pluginsDirPath);
        // mkdir creates only the last path level, and its failure is not reported; the canRead
        // check below catches a directory that still is not usable.
        if (!pluginsDir.exists()) {
            pluginsDir.mkdir();
        }

        if (!pluginsDir.canRead()) {//无法读取外部存储的情况，使用内部存储目录
            // The fallback joins the internal root with assetsDirName, not pluginsDirName, so it
            // lands on the same directory that getPluginDir falls back to.
            pluginsDirPath = storageRoots[1] + File.separator + assetsDirName;
            pluginsDir = new File(pluginsDirPath);
            if (!pluginsDir.exists()) {
                pluginsDir.mkdir();
            }
        }

        Log.i(StringDecoder.decode(""), StringDecoder.decode("") + pluginsDirPath);

        return pluginsDirPath;
    }

    public static String resolveFilePath(String oldPath) {
        return stripTempSuffix(oldPath);
    }

    public static void copyAssets(final Context context) {
        copyAssetsWithCallback(context, null);
    }

    /**
     * The runnable is posted to the UI thread after the copy attempt, whether the copy succeeded
     * or not.
     */
    public static void copyAssetsWithCallback(final Context context, final Runnable runnable) {
        AsyncExecutor.execute(new Runnable() {

            @Override
            public void run() {
                // In any other process, nothing is copied and the runnable is never posted.
                if (PluginFileManager.isMainProcess(context)) {
                    FileOutputStream fileOutputStream = null;
                    AssetManager assets = context.getAssets();
                    InputStream inputStream=null;
                    try {
                        String[] list = assets.list(PluginFileManager.assetsDirName);
                        // Cleaning runs before copying, so stored files that are not in the
                        // current asset list are removed; a null or empty list deletes every
                        // stored file.
                        PluginFileManager.cleanOldFiles(context,list);
                        if (list != null) {
                            String storageDir = PluginFileManager.getStorageDir(context);
                            int length = list.length;
                            int i = 0;
                            while(i < length) {
                                String assetName = list[i];
                                File file = new File(storageDir + File.separator + assetName);
                                // An existing file is kept as it is; its content is not compared
                                // with the asset.
                                if (file.exists()) {
                                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + file.getAbsolutePath() + StringDecoder.decode(""));
                                } else {
                                    file.createNewFile();
                                    LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + file.getAbsolutePath());
                                    inputStream = assets.open(PluginFileManager.assetsDirName + File.separator + assetName);
                                    fileOutputStream = new FileOutputStream(file);
                                    byte[] buffer = new byte[1024];
                                    while(true) {
                                        int read = inputStream.read(buffer);
                                        if (read == -1) {
                                            break;
                                        }
                                        fileOutputStream.write(buffer, 0, read);
                                    }
                                    fileOutputStream.flush();
                                    // Each pair of streams is closed after its file so the next
                                    // iteration's reassignment does not leave them open; the
                                    // finally block then closes whatever the last iteration
                                    // opened.
                                    closeQuietly(fileOutputStream);
                                    closeQuietly(inputStream);
                                }
                                i++;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // This runs even after an IOException, so a failed copy still reaches the
                        // callback.
                        closeQuietly(fileOutputStream);
                        closeQuietly(inputStream);
                        if (runnable != null) {
                            ThreadUtils.runInUIThread(runnable);
                        }
                    }
                }
            }
        });
    }

    /**
     * Swallows close failures so cleanup in finally blocks cannot throw.
     */
    private static void closeQuietly(Closeable stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the target name in getPluginDir, answers at once from a stored file whose digest
     * matches, and otherwise starts a download into pluginPath plus tempSuffix. The listener may
     * be null.
     */
    public static void downloadPlugin(Context context, final PluginListBean bean, final DownloadListener downloadListener) {
        String url = bean.getUrl();
        final String md5 = bean.getMd5();
        final String id=bean.getId();
        // For a URL ending in '/', lastIndexOf points at the final character, the substring is
        // empty, and onError is called.
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(fileName)) {
            if (downloadListener != null) {
                downloadListener.onError(StringDecoder.decode(""));
            }
            return;
        }
        // A name lacking the marker string gets fileExtension appended; a name ending with it has
        // every occurrence replaced by fileExtension; any other name is used unchanged.
        if (fileName.indexOf(StringDecoder.decode("")) == -1) {
            fileName = fileName + fileExtension;
        } else if (fileName.endsWith(StringDecoder.decode(""))) {
            fileName = fileName.replace(StringDecoder.decode(""), fileExtension);
        }

        final String pluginPath = getPluginDir(context) + File.separator + fileName;
        File pluginFile = new File(pluginPath);
        if (pluginFile.exists()) {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + pluginFile.getName());
            String mdf5Local = calculateMd5(pluginFile);
            // On a match, the method returns without downloading, even when there is no listener
            // to notify; fromNetwork is false.
            if (md5.toLowerCase().equals(mdf5Local.toLowerCase())) {
                if (downloadListener != null) {
                    LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + pluginFile.getName());
                    downloadListener.onSuccess(id,pluginPath, false);
                }
                return;
            } else {
                LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + pluginFile.getName());
                // A stored file whose digest differs is deleted, and the download goes ahead.
                pluginFile.delete();
            }
        }

        String saveFilePath = pluginPath + tempSuffix;
        File saveFile = new File(saveFilePath);
        // Leftover partial data from an earlier attempt is removed so the task starts from an
        // empty file.
        if (saveFile.exists() && saveFile.canWrite()) {
            saveFile.delete();
        }

        final ConfigCallback downloadTask = PluginCreator.createPlugin(context, bean, saveFilePath);
        // The result callback is attached before onStart so that a task which finishes quickly
        // still has a listener.
        downloadTask.onResult(new DownloadListener2() {
            @Override
            public void onFailure(String s) {
                if (downloadListener != null) {
                    downloadListener.onError(s);
                }
            }

            @Override
            public void onSuccess(String id, String filePath) {
                // Renames the temp file to pluginPath and returns the new path.
                String newFilePath = resolveFilePath(filePath);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + newFilePath);
                // An empty expected digest skips the check, and the file is accepted as
                // downloaded.
                if (!TextUtils.isEmpty(md5)) {
                    File downloadedFile = new File(newFilePath);
                    String md5Downloaded = calculateMd5(downloadedFile);
                    if (!md5.equalsIgnoreCase(md5Downloaded)) {
                        downloadedFile.delete();
                        if (downloadListener != null) {
                            downloadListener.onError("md5 mismatch: " + downloadedFile.getName());
                        }
                        return;
                    }
                }
                if (downloadListener != null) {
                    downloadListener.onSuccess(id,newFilePath, true);
                }
            }
        });
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + bean.getUrl());
        downloadTask.onStart();
    }

    /**
     * 删除旧文件
     */
    private static void cleanOldFiles(Context context, String[] assetNames) {
        // Scans the same directory that copyAssetsWithCallback writes into.
        String storageDir = getStorageDir(context);
        File parent = new File(storageDir);
        if (!parent.exists() || !parent.isDirectory() || !parent.canWrite()) {
            return;
        }
        //没有子文件，不需要处理
        int chil= parent.list().length;
        // An empty directory needs no work.
        if(chil<=0){
            return;
        }
        File[] files = parent.listFiles();

        //清空
        if (assetNames == null || assetNames.length == 0) {
            // With no asset names, every child is deleted; File.delete does not remove a directory
            // that still has entries.
            for (File file : files) {
                file.delete();
            }
            LogUtils.logw(StringDecoder.decode(""),StringDecoder.decode(""));
            return;
        }
        //两个循环：第一次找出所有需要删除的，第二次删除、日志
        List<File> toDelete = new ArrayList<>();
        for (File file : files) {
            boolean delete = true;
            for (String name : assetNames) {
                // A child survives if its name equals any asset name, or equals the fixed name
                // from StringDecoder, which is checked inside the loop for each asset name.
                if(  StringDecoder.decode("").equals(file.getName())||file.getName().equals(name)){
                    delete = false;
                    break;
                }
            }
            if(delete){
                toDelete.add(file);
            }
        }

        // Deletion happens in a second pass so the names can be collected into a single log entry.
        StringBuilder sb = new StringBuilder();
        for (File file : toDelete) {
            sb.append(file.getName()).append(StringDecoder.decode(""));
            file.delete();
        }

        if (toDelete.size() > 0) {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + sb.toString());
        } else {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /**
     * Streams the file through MessageDigest in 8 KB chunks and returns the digest as lowercase
     * hex.
     */
    public static String calculateMd5(File file) {
        InputStream in = null;
        try {
            int read=0;
            byte[] buffer = new byte[8192];
            // The algorithm name comes from StringDecoder; an unknown name throws and leads to the
            // empty-string return.
            MessageDigest digester = MessageDigest.getInstance(StringDecoder.decode(""));
            in = new FileInputStream(file);
            while ((read = in.read(buffer)) != -1) {
                digester.update(buffer,0,read);
            }
            byte[] digest = digester.digest();
            StringBuilder hexString = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking turns the signed byte into 0 to 255; for example, byte -1 becomes 255,
                // which gives "ff".
                int i = b & 255;
                // Integer.toHexString gives a single digit below 16, for example 10 gives "a", so
                // the prefix is appended before it.
                if (i < 16) {
                    hexString.append(StringDecoder.decode(""));
                }
                hexString.append(Integer.toHexString(i));
            }
            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // An unreadable or missing file yields "", which matches no non-empty expected digest.
            return "";
        } finally {
            if (in != null) {
                closeQuietly(in);
            }
        }
    }


    /**
     * Renames the file to its path with every occurrence of tempSuffix removed. A missing or
     * unwritable file is returned at its current absolute path.
     */
    private static String stripTempSuffix(String path) {
        File pluginFile = new File(path);
        if (!pluginFile.exists() || !pluginFile.canWrite()) {
            return pluginFile.getAbsolutePath();
        }

        String newPath = path.replace(tempSuffix, "");
        File newFile = new File(newPath);
        // The boolean result of renameTo is not checked; the new path is returned either way.
        pluginFile.renameTo(newFile);
        return newFile.getAbsolutePath();
    }

    /**
     * 获取下载根目录
     * @param context 上下文
     * @return [0] 外部存储私有目录（不可用时为空串），[1] 内部存储文件目录
     */
    public static String[] getStorageRoots(Context context) {
        String[] roots=new String[2];
        // 获取外部存储的私有目录
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is not available, and that case is
        // stored as an empty string.
        if (externalFilesDir == null) {
            roots[0] = "";
        }else {
            roots[0] = externalFilesDir.getAbsolutePath();
        }

        // 获取内部存储的文件目录
        File internalFilesDir = context.getFilesDir();
        roots[1] = internalFilesDir.getAbsolutePath();

        return roots;
    }
    /**
     * Resolves the download target directory in the same way as getStorageDir, but uses
     * assetsDirName on both the external and the internal root.
     */
    public static String getPluginDir(Context context) {
        String[] storageRoots = getStorageRoots(context);
        String externalFilesDir = storageRoots[0];
        String downloadRootPath;
        if (!TextUtils.isEmpty(externalFilesDir)) {
            downloadRootPath = storageRoots[0];
        }else {
            downloadRootPath = storageRoots[1];
        }
        String dir;
        dir = downloadRootPath + File.separator + assetsDirName;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdir();
        }

        // After a failed mkdir, the directory reads as unreadable, which moves the choice to the
        // internal root.
        if (!file.canRead()) {//无法读取外部存储的情况，使用内部存储目录
            dir =  storageRoots[1] + File.separator + assetsDirName;
            file = new File(dir);

            if (!file.exists()) {
                file.mkdir();
            }
        }


        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + dir);

        return dir;
    }

    /**
     * 是否是主进程
     *
     * @param context 上下文
     * @return 判断结果
     */
    public static boolean isMainProcess(Context context) {
        // Android names an app's default process after its package, so other processes of the same
        // app fail this comparison.
        return TextUtils.equals(AppUtils.getCurProcessName(context), context.getPackageName());
    }


    /**
     * Receives the outcome of downloadPlugin; one listener may receive onError from several
     * points.
     */
    public interface  DownloadListener{

        void onError(String error);

        /**
         * fromNetwork is false when an existing stored file matched the digest, and true after a
         * completed download.
         */
        void onSuccess(String id,String filePath, boolean fromNetwork);
    }
}
