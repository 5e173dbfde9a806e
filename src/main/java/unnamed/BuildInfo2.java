package unnamed;

/**
 * 构建信息常量
 */
public final class BuildInfo2 {

  /**
   * 构建类型
   */
  public static final String BUILD_TYPE = "release";

  /**
   * 版本号
   */
  public static final int VERSION_CODE = 313;

  /**
   * 版本名称
   */
  public static final String VERSION_NAME = "3.1.3";

  /**
   * 是否为调试模式
   */
  public static final boolean DEBUG = false;

  /**
   * 包名
   */
  public static final String PACKAGE_NAME = "com.obraren.tool.utils";
}
