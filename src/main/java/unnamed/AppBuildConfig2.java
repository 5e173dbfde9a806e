/*
 * Fixed build constants: application id, release build type, debugging off, and version code and
 * name.
 */
package unnamed;

public final class AppBuildConfig2 {

    public static final String APPLICATION_ID = "com.example.tool";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 301;
    public static final String VERSION_NAME = "3.0.1";
}
