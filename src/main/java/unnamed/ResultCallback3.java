package unnamed;

/**
 * 异步结果回调
 */
public interface ResultCallback3<T> {

    void onSuccess(T result);

    void onFail(String msg);
}
