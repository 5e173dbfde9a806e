package unnamed;

/**
 * 可链式调用的 Builder 基类，self() 返回子类自身
 */
public abstract class BaseBuilder<T extends BaseBuilder<T>> {

    public abstract T self();
}
