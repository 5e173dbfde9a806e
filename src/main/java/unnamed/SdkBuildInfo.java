/*
 * Compile-time build constants for this library: a release build type with DEBUG off, a package
 * name kept also under a deprecated alias with the same value, version 1 named "1.0", and a
 * separate flag that switches logging on.
 */
package unnamed;

public final class SdkBuildInfo {

  public static final String BUILD_TYPE = "release";
  
  public static final String FLAVOR = "";
  
  public static final boolean DEBUG = false;

  /**
   * 当前 sdk 的包名
   */
  
  public static final String LIBRARY_PACKAGE_NAME = "com.noah.lib_base";

  /**
   * 当前 sdk 的包名
   * @deprecated 使用 {@link SdkBuildInfo#LIBRARY_PACKAGE_NAME} 获取包名即可
   */
  
  @SuppressWarnings("DeprecatedIsStillUsed")
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME_OLD = "com.noah.lib_base";

  
  public static final int VERSION_CODE = 1;

  
  public static final String VERSION_NAME = "1.0";

  
  public static final boolean LOG_ENABLED = true;
}
