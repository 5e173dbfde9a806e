package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;

/** Finds the installation packages (.apk) on the external storage and sends them as message 20401. */
public class ApkScanner extends BaseManager {

    public static final int MSG_APK_SCANNED = 20401;
    private static final int MAX_DEPTH = 6;

    private static volatile ApkScanner instance;
    private final Context context;
    private volatile boolean scanning;

    private ApkScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ApkScanner getInstance(Context context) {
        if (instance == null) {
            synchronized (ApkScanner.class) {
                if (instance == null) {
                    instance = new ApkScanner(context);
                }
            }
        }
        return instance;
    }

    /** Scans in the background; with includeHidden set, hidden folders are walked too. */
    public void startScan(boolean includeHidden) {
        if (scanning) {
            return;
        }
        scanning = true;
        new Thread(() -> {
            ArrayList<ApkFileInfo> result = new ArrayList<>();
            try {
                walk(Environment.getExternalStorageDirectory(), 0, includeHidden, result);
            } finally {
                scanning = false;
            }
            Message message = new Message();
            message.what = MSG_APK_SCANNED;
            message.obj = result;
            notifyError(message);
        }).start();
    }

    private void walk(File dir, int depth, boolean includeHidden, ArrayList<ApkFileInfo> result) {
        File[] children = dir == null || depth > MAX_DEPTH ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (!includeHidden && child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                walk(child, depth + 1, includeHidden, result);
            } else if (child.getName().toLowerCase().endsWith(".apk")) {
                result.add(read(child));
            }
        }
    }

    private ApkFileInfo read(File file) {
        String name = file.getName();
        String packageName = null;
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
        if (info != null && info.applicationInfo != null) {
            ApplicationInfo app = info.applicationInfo;
            app.sourceDir = file.getAbsolutePath();
            app.publicSourceDir = file.getAbsolutePath();
            packageName = info.packageName;
            CharSequence label = pm.getApplicationLabel(app);
            if (label != null) {
                name = label.toString();
            }
        }
        return new ApkFileInfo(name, file.getAbsolutePath(), file.length(), packageName);
    }
}
