/*
 * Compile-time build constants: a non-debug flag, the application identifier and the build type.
 */
package unnamed;

public final class BuildConfig8 {
  public static final boolean DEBUG = false;
  public static final java.lang.String APPLICATION_ID = "com.example.tool.image";
  public static final java.lang.String BUILD_TYPE = "release";
}
