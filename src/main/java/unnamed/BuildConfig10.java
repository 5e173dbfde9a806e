/*
 * Fixed release-build constants; as static final primitives and strings, they are inlined into the
 * code that reads them.
 */
package unnamed;

public final class BuildConfig10 {
    public static final boolean DEBUG_ENABLED = false;
    public static final String LIBRARY_PACKAGE =
            "com.obraren.tool.statistics";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 306;
    public static final String VERSION_NAME = "3.0.6";
}
