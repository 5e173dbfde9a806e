/*
 * Fixed build constants; DEBUG is false because Boolean.parseBoolean returns false for null.
 */
package unnamed;

public final class AppBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.obraren.tool.network";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 305;
  public static final String VERSION_NAME = "3.0.5";
}
