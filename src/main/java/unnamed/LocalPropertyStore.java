package unnamed;

import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class LocalPropertyStore {
    private static final String propertyKey = StringDecoder.decode("");
    private static volatile LocalPropertyStore instance = null;
    private Properties properties = null;

    private LocalPropertyStore(){
        properties = new Properties();
        // A missing or unreadable file is only printed, leaving the store empty so getStoredValue
        // returns an empty string.
        try (FileInputStream inputStream = new FileInputStream(StoragePaths2.propertiesPath)) {
            properties.load(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LocalPropertyStore getInstance() {
        if (instance == null) {
            synchronized (LocalPropertyStore.class) {
                if (instance == null) {
                    instance = new LocalPropertyStore();
                }
            }
        }
        return instance;
    }


    private static void persistProperty(String key, String value) {
        writeProperty(StoragePaths2.propertiesPath, key, value);
    }

    public static void writeProperty(String filePath, String key, String value) {
        Properties prop = new Properties();
        InputStream fin = null;
        OutputStream fos = null;
        try {
            // The file is loaded before being reopened for output, which truncates it, and storing
            // the loaded set keeps every other key. A missing file makes the load throw, so
            // nothing is written.
            fin = new FileInputStream(filePath);
            prop.load(fin);
            fos = new FileOutputStream(filePath);
            prop.setProperty(key, value);
            prop.store(fos, StringDecoder.decode("") + key + StringDecoder.decode(""));
        } catch (IOException e) {
            Log.e(StringDecoder.decode(""), StringDecoder.decode("") + filePath + StringDecoder.decode("") + key
                    + StringDecoder.decode(""));
        } finally {
            try {
                if (fin != null) {
                    fin.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getStoredValue() {
        String value = "";
        if (properties != null) {
            if (ApiConfig.isEnabled()) {
                // With ApiConfig enabled, the loaded value is hidden unless the permission is
                // granted.
                if (PermissionUtils.isGranted(StringDecoder.decode(""))) {
                    value = properties.getProperty(propertyKey, "");
                }
            } else {
                value = properties.getProperty(propertyKey, "");
            }
        }
        return value;
    }

    public void saveValue(String value) {
        if (ApiConfig.isEnabled() && PermissionUtils.isGranted(StringDecoder.decode(""))) {
            File directory = new File(StoragePaths2.directoryPath);
            if (!directory.exists()) {
                directory.mkdir();
            }
            // Created up front because writeProperty writes nothing when the file is missing.
            File file = new File(StoragePaths2.propertiesPath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            persistProperty(propertyKey, value);
            // The new instance reloads the file; callers still holding the old one keep the old
            // snapshot.
            instance = new LocalPropertyStore();
        }
    }
}
