package unnamed;

/**
 * 单一结果回调
 */
public interface ResultCallback4<T> {

    void onResult(T result);
}
