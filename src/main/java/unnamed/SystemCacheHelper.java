package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The caches of the installed apps: this app's own cache folders and each app's cache folder under Android/data on the
 * external storage (what the app can reach without system rights).
 */
public class SystemCacheHelper {

    public interface Callback {
        void onStart();

        /** Called once per package with a cache, then once with finished set. */
        void onResult(CacheStats stats, boolean finished);
    }

    public static void scanCache(Context context, Callback callback) {
        callback.onStart();
        for (PackageInfo info : packages(context)) {
            long size = 0L;
            for (File dir : cacheDirs(context, info.packageName)) {
                size += FileScanUtils.getSize(dir.getAbsolutePath());
            }
            if (size > 0L) {
                callback.onResult(new CacheStats(info.packageName, size), false);
            }
        }
        callback.onResult(new CacheStats(null, 0L), true);
    }

    public static void clearCache(Context context, Callback callback) {
        callback.onStart();
        for (PackageInfo info : packages(context)) {
            long size = 0L;
            for (File dir : cacheDirs(context, info.packageName)) {
                size += FileScanUtils.getSize(dir.getAbsolutePath());
                File[] children = dir.listFiles();
                if (children != null) {
                    for (File child : children) {
                        if (child.isDirectory()) {
                            FileHelper.deleteDirectory(child.getAbsolutePath());
                        } else {
                            FileHelper.deleteFile(child.getAbsolutePath());
                        }
                    }
                }
            }
            if (size > 0L) {
                callback.onResult(new CacheStats(info.packageName, size), false);
            }
        }
        callback.onResult(new CacheStats(null, 0L), true);
    }

    private static List<PackageInfo> packages(Context context) {
        List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
        return list != null ? list : new ArrayList<>();
    }

    private static List<File> cacheDirs(Context context, String packageName) {
        List<File> dirs = new ArrayList<>();
        if (context.getPackageName().equals(packageName)) {
            dirs.add(context.getCacheDir());
            File external = context.getExternalCacheDir();
            if (external != null) {
                dirs.add(external);
            }
            return dirs;
        }
        dirs.add(new File(Environment.getExternalStorageDirectory(),
                "Android" + File.separator + "data" + File.separator + packageName + File.separator + "cache"));
        return dirs;
    }
}
