package unnamed;

import android.os.Environment;

import java.io.File;

/** Sizes of files and folders, and the walk over the external storage that finds big files. */
public class FileScanUtils {

    public interface OnFileFound {
        void onFound(String path, long size);
    }

    /** Size of a file, or of everything under a folder; 0 for a missing path. */
    public static long getSize(String path) {
        if (path == null || path.isEmpty()) {
            return 0L;
        }
        return getSize(new File(path));
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += getSize(child);
            }
        }
        return total;
    }

    /** Walks the external storage and reports every file of at least minSize bytes; stops when the thread is interrupted. */
    public static void scanBigFiles(long minSize, OnFileFound listener) {
        walk(Environment.getExternalStorageDirectory(), minSize, listener);
    }

    private static void walk(File dir, long minSize, OnFileFound listener) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            if (child.isDirectory()) {
                walk(child, minSize, listener);
            } else if (child.length() >= minSize) {
                listener.onFound(child.getAbsolutePath(), child.length());
            }
        }
    }
}
