/*
 * Resolves the app's distribution channel and caches it in static fields. getChannel first honours
 * a debug override, then asks ChannelManager, and only if that is empty scans the installed APK
 * for an entry name starting with a prefix, takes the text after the first separator and finally
 * falls back to the configured default. getChannelFromMeta follows the same order with a metadata
 * value and a second entry scan, but has no default. Each scan sets its field to an empty string
 * when nothing matches, so the null check before it stops a rescan.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkChannelReader {
    /**
     * 缓存渠道号
     */
    private static String channelCache;
    /**
     * APK中以指定前缀开头的条目名
     */
    private static String apkChannelEntry;
    /**
     * Entry name found by findApkMetaEntry: null means not scanned yet, empty means scanned
     * without a match.
     */
    private static String apkMetaEntry;
    /**
     * An empty value counts as not cached, so getChannelFromMeta recomputes it on the next call.
     */
    private static String channelFromManifest;
    private static final String channelMetaKey = StringDecoder.decode("");
    private static final String channelPrefixKey = StringDecoder.decode("");
    /**
     * Read once at class initialisation and used only when neither ChannelManager nor the archive
     * gives a channel.
     */
    private static String defaultChannel = AppConfigHolder.getInstance().getConfig().getDefaultChannel();
    private static int cachedChannelId = -1;

    // 获取渠道标识符
    public static String getChannel(Context context) {
        // 有缓存先返回缓存
        if (!TextUtils.isEmpty(channelCache)) {
            return channelCache;
        }
        // A non-empty debug channel is returned without being cached, so each call asks
        // OaidProvider again.
        if (DebugFlags.isDebug()) {

            String channelById = OaidProvider.getDebugChannel();
            if (!TextUtils.isEmpty(channelById)) {
                DebugLog2.debug(StringDecoder.decode(""), StringDecoder.decode("") + channelCache);
                return channelById;
            }

        }
        channelCache = (ChannelManager.getChannel(context));
        DebugLog2.debug(StringDecoder.decode(""), StringDecoder.decode("") + channelCache);
        if (TextUtils.isEmpty(channelCache)) {
            if (apkChannelEntry == null) {
                // Once the scan completes the field is non-null, so the split below can't fail on
                // null.
                findApkChannelEntry(context);
            }
            // Limit 2 splits at the first separator only, so everything after it, later separators
            // included, becomes the channel; a name without the separator, or an empty one, gives
            // one element and no channel.
            String[] channelArray = apkChannelEntry.split(StringDecoder.decode(""), 2);
            if (channelArray.length >= 2) {
                channelCache = (channelArray[1]);
            }
            if (TextUtils.isEmpty(channelCache)) {
                channelCache = (defaultChannel);
            }
            DebugLog2.debug(StringDecoder.decode(""), StringDecoder.decode("") + channelCache);
        }
        return channelCache;
    }

    /**
     * 读取配置的渠道，未配置时从APK条目名中解析
     *
     * @param context 上下文
     */
    public static String getChannelFromMeta(Context context) {
        if (!TextUtils.isEmpty(channelFromManifest)) {
            return channelFromManifest;
        }
        // The metadata value has priority; the archive entry is read only when it is null or
        // empty.
        channelFromManifest = (ChannelManager.getMetaValue(context, StringDecoder.decode("")));
        if (TextUtils.isEmpty(channelFromManifest)) {
            if (apkMetaEntry == null) {
                findApkMetaEntry(context);
            }
            try {
                String[] channelArray = apkMetaEntry.split(StringDecoder.decode(""), 2);
                // Returns the still-empty value without caching, so the next call tries the
                // metadata lookup again.
                if (channelArray.length < 2) {
                    return channelFromManifest;
                }
                channelFromManifest = (channelArray[1]);
            } catch (Exception e) {
                e.printStackTrace();
                channelFromManifest = (StringDecoder.decode(""));
            }
        }
        return channelFromManifest;
    }

    /**
     * Opens the installed APK as a zip and keeps the last entry, in enumeration order, that starts
     * with the prefix, because later matches overwrite earlier ones.
     */
    private static synchronized void findApkChannelEntry(Context context) {
        ApplicationInfo info = context.getApplicationInfo();

        String sourceDir = info.sourceDir;
        String startWith = StringDecoder.decode("");
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                if (entryName.startsWith(startWith)) {
                    apkChannelEntry = (entryName);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Runs in finally, so an IOException also leaves an empty string, and getChannel won't
            // reopen the archive.
            if (apkChannelEntry == null) {
                apkChannelEntry = ("");
            }
        }
    }

    /**
     * Same scan as findApkChannelEntry with its own prefix and field, but public, unsynchronised
     * and returning the name; a direct call always rescans.
     */
    public static String findApkMetaEntry(Context context) {
        ApplicationInfo info = context.getApplicationInfo();

        String sourceDir = info.sourceDir;
        String startWith = StringDecoder.decode("");
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                if (entryName.startsWith(startWith)) {
                    apkMetaEntry = (entryName);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (apkMetaEntry == null) {
                apkMetaEntry = ("");
            }
        }
        return apkMetaEntry;
    }
}
