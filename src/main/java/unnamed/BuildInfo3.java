/*
 * Compile-time constants for a release build: debug off, plus the package name and version code
 * and name.
 */
package unnamed;

public final class BuildInfo3 {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.example.tool.desktop";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 302;
    public static final String VERSION_NAME = "3.0.2";
}
