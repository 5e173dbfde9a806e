/*
 * Reads two string values from the properties file at StoragePaths2.propertiesPath, but only while
 * ApiConfig.isEnabled() is true. The file is loaded once, in the private constructor of a lazily
 * created singleton. Each getter checks the flag again and returns an empty string when the flag
 * is off or the key is absent.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * 集中接配文件
 */
public class ConfigProperties {

    private static ConfigProperties instance;

    private Properties properties;

    private static final String primaryKey = StringDecoder.decode("");
    private static final String secondaryKey = StringDecoder.decode("");

    private ConfigProperties() {
        if (ApiConfig.isEnabled()) {
            properties = new Properties();
            try {
                // A missing or unreadable file is only logged. The properties object then stays
                // empty, so both getters fall back to the empty string.
                properties.load(new FileInputStream(StoragePaths2.propertiesPath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取实例
     */
    public static ConfigProperties getInstance() {
        if (instance == null) {
            synchronized (ConfigProperties.class) {
                if (instance == null) {
                    instance = new ConfigProperties();
                }
            }
        }
        return instance;
    }

    /**
     * @Description 获取二级值
     */
    public String getSecondaryValue() {
        if (ApiConfig.isEnabled()) {
            // The second argument makes an absent key return an empty string rather than null.
            return properties.getProperty(secondaryKey, "");
        } else {
            return "";
        }
    }

    /**
     * @Description 获取一级值
     */
    public String getPrimaryValue() {
        if (ApiConfig.isEnabled()) {
            return properties.getProperty(primaryKey, "");
        } else {
            return "";
        }
    }
}
