package unnamed;

/**
 * 功能集合基类
 */
public abstract class FunctionBase {

    /** 功能类型 */
    public abstract String getType();
}
