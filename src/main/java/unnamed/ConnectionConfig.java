/*
 * Holds three int network timeouts in one lazily created shared instance; callers get it from
 * getInstance and chain the setters, since each setter returns that same instance.
 */
package unnamed;

/**
 * 网络请求客户端相关基本配置
 *
 * @see #getInstance() 获取当前实例
 */
@Deprecated
public class ConnectionConfig implements ExtendedAdInterface {
    /**
     * All three timeouts stay 0 until set; no unit is fixed here.
     */
    private int readTimeout;
    private int writeTimeout;
    private int connectTimeout;

    private static ConnectionConfig instance;

    private ConnectionConfig() {
    }

    public static ConnectionConfig getInstance() {
        if (instance == null) {
            synchronized (ConnectionConfig.class) {
                // Checked again under the class lock so two threads racing on the first call
                // create only one instance.
                if (instance == null) {
                    instance = new ConnectionConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 读取数据超时时间
     * @param readTimeout 读取数据超时时间
     */
    public ConnectionConfig setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        // The private constructor is reached only through getInstance, so instance is this object.
        return instance;
    }

    /**
     * 写数据超时时间
     * @param writeTimeout 写数据超时时间
     */
    public ConnectionConfig setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return instance;
    }

    /**
     * 连接超时时间
     * @param connectTimeout 连接超时时间
     */
    public ConnectionConfig setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return instance;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }
}
