/*
 * Converts between Android package data and the app's ApkFileInfo and AppInfo records. Sources are
 * an APK file on disk, an installed PackageInfo and a database Cursor row, and AppInfo is written
 * back out as ContentValues. Each method returns null for a null input instead of throwing. Column
 * and key names come from StringDecoder, so name changes must stay consistent between fromCursor
 * and toContentValues.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.TextUtils;

import java.io.File;

public class PackageInfoHelper {

    /**
     * A null context yields null, since the PackageManager is taken from it.
     */
    public static ApkFileInfo createApkInfo(Context context, String apkPath) {
        if (context == null) {
            return null;
        }
        return createApkInfoFromPath(context.getPackageManager(), apkPath);
    }

    public static ApkFileInfo createApkInfoFromPath(PackageManager pm, String apkPath) {
        // Rejects empty paths and paths without the required suffix before touching the
        // filesystem.
        if (pm == null || apkPath == null || TextUtils.isEmpty(apkPath) || !apkPath.endsWith(StringDecoder.decode(""))) {
            return null;
        }
        File file = new File(apkPath);
        if (!file.exists()) {
            return null;
        }

        // Size and modification time are recorded even when the archive cannot be parsed; in that
        // case the result has no name and no PackageInfo.
        ApkFileInfo result = new ApkFileInfo();
        result.setPath(apkPath);
        result.setSize(file.length());
        result.setLastModified(file.lastModified());
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            if (appInfo != null) {
                // getPackageArchiveInfo leaves the source paths of an uninstalled archive unset;
                // pointing them at the APK lets getApplicationLabel load the label from its
                // resources.
                appInfo.sourceDir = apkPath;
                appInfo.publicSourceDir = apkPath;
                CharSequence applicationLabel = pm.getApplicationLabel(appInfo).toString();
                result.setName(applicationLabel != null ? applicationLabel.toString() : null);
            }

            result.setPackageInfo(info);
        }

        return result;
    }

    public static AppInfo createAppInfo(PackageManager pm, PackageInfo info) {
        if (pm == null || info == null) {
            return null;
        }
        AppInfo result = new AppInfo();
        ApplicationInfo appInfo = info.applicationInfo;
        if (appInfo != null) {
            CharSequence applicationLabel = pm.getApplicationLabel(appInfo).toString();
            result.setAppName(applicationLabel != null ? applicationLabel.toString() : null);
            // Flag bit 1 is ApplicationInfo.FLAG_SYSTEM and 128 is FLAG_UPDATED_SYSTEM_APP, so
            // updated system apps also count as system apps.
            result.setSystemApp(((appInfo.flags & 1) != 0) || ((appInfo.flags & 128) != 0));
        }
        result.setPackageInfo(info);
        return result;
    }

    public static AppInfo fromCursor(Cursor cursor) {

        if (cursor == null) {
            return null;
        }

        AppInfo result = new AppInfo();
        // getColumnIndex returns -1 for an absent column and the getter then fails, so the cursor
        // must hold every column read here and be positioned on a row.
        result.setId(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(""))));
        result.setAppName(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
        // Integer flags are stored as 1 for true; any other value reads as false.
        result.setInstalled(cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(""))) == 1);
        result.setInstallTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(""))));
        result.setSystemApp(cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(""))) == 1);
        result.setEnabled(cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(""))) == 1);
        // A fresh PackageInfo is filled from the row, so only these five fields are set.
        PackageInfo info = new PackageInfo();
        info.packageName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        info.versionCode = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
        info.versionName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        info.firstInstallTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
        info.lastUpdateTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
        result.setPackageInfo(info);
        return result;
    }

    public static ContentValues toContentValues(AppInfo info) {
        if (info == null) {
            return null;
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode(""), info.getId());
        contentValues.put(StringDecoder.decode(""), info.getAppName());
        contentValues.put(StringDecoder.decode(""), info.getVersionCode());
        contentValues.put(StringDecoder.decode(""), info.getVersionName());
        // Writes 1 or 0 so the value matches the == 1 checks in fromCursor.
        contentValues.put(StringDecoder.decode(""), info.isSystemApp() ? 1 : 0);
        contentValues.put(StringDecoder.decode(""), info.isEnabled() ? 1 : 0);
        contentValues.put(StringDecoder.decode(""), info.getInstallTime());
        contentValues.put(StringDecoder.decode(""), info.getUpdateTime());
        contentValues.put(StringDecoder.decode(""), info.isInstalled());

        return contentValues;
    }
}
