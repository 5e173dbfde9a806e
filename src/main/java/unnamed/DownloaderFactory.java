package unnamed;

/**
 * 按任务来源取处理该来源下载的 handler
 */
public final class DownloaderFactory {

    private DownloaderFactory() {
    }

    public static BaseAdHandler create(String source) {
        return new BaseAdHandlerImpl();
    }
}
