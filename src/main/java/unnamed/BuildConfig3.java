/*
 * Build constants for a release, non-debug build at version 3.0.8 (code 308), plus a router
 * package name.
 */
package unnamed;

public final class BuildConfig3 {
  public static final boolean DEBUG = false;
  public static final String ROUTER_PACKAGE = "com.obraren.tool.router";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 308;
  public static final String VERSION_NAME = "3.0.8";
}
