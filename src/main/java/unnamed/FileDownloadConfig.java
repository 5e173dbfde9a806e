/*
 * Fixed build and identifier constants shared as static finals. The class is final and only
 * carries values.
 */
package unnamed;

public final class FileDownloadConfig {

    /**
     * This is a compile-time false constant, so the compiler drops any code guarded by it.
     */
    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.liulishuo.filedownloader";
    /**
     * 与 {@link FileDownloadConfig#PACKAGE_NAME} 的值相同
     */
    @Deprecated
    public static final String PACKAGE_NAME_DEPRECATED = "com.liulishuo.filedownloader";

    public static final String BUILD_TYPE = "release";

    public static final String VERSION = "1.0";


    /**
     * Sentinel id value -1, for places where no id applies.
     */
    public static final int INVALID_ID = -1;
    public static final String EMPTY = "";
}
