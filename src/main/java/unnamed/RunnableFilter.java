package unnamed;

/**
 * 拦截器：返回 true 表示拦截
 */
public interface RunnableFilter<T> {

    boolean intercept(T target);
}
