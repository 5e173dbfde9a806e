/*
 * Keeps identifier values in a gzip-compressed, Java-serialized HashMap stored in a file named
 * .msas under the app's files directory, in a Mob subfolder. The single instance loads that file
 * into an in-memory cache once, when it is created. saveIdentifiers builds a fresh map and
 * overwrites the file, but it does not touch the cache, so newly saved values appear there only
 * when an instance is built again. Every I/O step swallows Throwable, so failures show up only as
 * a null read, an empty cache or a false result.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class IdentifierStore {
    private static IdentifierStore instance;
    private HashMap<String, Object> cache;
    private Context context;

    /**
     * A missing, unreadable or non-map file leaves the cache empty; the cast or any read error is
     * caught, and construction still succeeds.
     */
    @SuppressWarnings("unchecked")
    private IdentifierStore(Context context) {
        this.context = context;
        this.cache = new HashMap<String, Object>();
        try {
            File file = getStorageFile(context, ".msas");
            HashMap<String, Object> fileData = (HashMap<String, Object>) readObject(file);
            if (fileData != null && fileData.size() > 0) {
                cache.putAll(fileData);
            }
        } catch (Throwable t) { }
    }

    /**
     * Only the first call's context is kept; later calls return the same instance whatever context
     * they pass.
     */
    public synchronized static IdentifierStore getInstance(Context context) {
        if (instance == null) {
            instance = new IdentifierStore(context);
        }
        return instance;
    }

    /**
     * Returns null if the directory cannot be resolved. readObject and writeObject then fail on
     * the null file inside their own catch blocks.
     */
    private static File getStorageFile(Context context, String suffix) {
        try {
            String storageDir = getStorageDir(context);
            if (storageDir != null) {
                File file = new File(storageDir, suffix);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                return file;
            }
        } catch (Throwable t) { }
        return null;
    }

    /**
     * Returns null both when the file does not exist and when decompression or deserialization
     * throws. The stream is closed only on success.
     */
    private static Object readObject(File file) {
        Object data = null;
        try {
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                GZIPInputStream gis = new GZIPInputStream(fis);
                ObjectInputStream is = new ObjectInputStream(gis);
                data = is.readObject();
                is.close();
            }
        } catch (Throwable t) { }
        return data;
    }

    /**
     * The old file is deleted first, so a failure partway through can leave no file at all. True
     * is returned only after the write, flush and close all complete.
     */
    private static boolean writeObject(File file, Object data) {
        boolean write = false;
        try {
            if (file.exists()) {
                file.delete();
            }
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            GZIPOutputStream gos = new GZIPOutputStream(fos);
            ObjectOutputStream os = new ObjectOutputStream(gos);
            os.writeObject(data);
            os.flush();
            os.close();
            write = true;
        } catch (Throwable t) { }

        return write;
    }

    /**
     * Builds the path as filesDir + "/Mob/" and creates the folder if it is missing; the mkdirs
     * result is not checked.
     */
    private static String getStorageDir(Context context) {
        StringBuilder sb = new StringBuilder("");
        sb.append(context.getFilesDir().getAbsolutePath());
        sb.append("/");
        sb.append("Mob");
        sb.append("/");
        String path = sb.toString();
        File rootDir = new File(path);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }

        return path;
    }

    /**
     * Returns the live map rather than a copy, so callers that change it change the shared cache;
     * the lock covers only the return itself.
     */
    synchronized public HashMap<String, Object> getCache() {
        return cache;
    }

    synchronized public boolean saveIdentifiers(final String imei, final String oaid, final String vaid, final String aaid, final boolean isTrackingLimited) {
        boolean result = false;
        try {
            HashMap<String, Object> content = new HashMap<String, Object>();
            // Empty or null identifiers are left out of the map instead of being stored as blank
            // values.
            if (!TextUtils.isEmpty(imei)) {
                content.put(StringTable.get(69), imei);
            }
            if (!TextUtils.isEmpty(oaid)) {
                content.put(StringTable.get(75), oaid);
            }
            if (!TextUtils.isEmpty(vaid)) {
                content.put(StringTable.get(70), vaid);
            }
            if (!TextUtils.isEmpty(aaid)) {
                content.put(StringTable.get(71), aaid);
            }
            // The tracking flag is always written, so even with all four identifiers empty the
            // file holds one entry.
            content.put(StringTable.get(74), isTrackingLimited);
            File file = getStorageFile(context, ".msas");
            result = writeObject(file, content);
        } catch (Throwable t) { }
        return result;
    }
}
