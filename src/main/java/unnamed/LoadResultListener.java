package unnamed;

/**
 * ecpm / 计数结果回调
 */
public interface LoadResultListener {

    void onResult(String result);
}
