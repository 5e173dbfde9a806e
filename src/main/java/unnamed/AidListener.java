package unnamed;

/**
 * 风控 aid 结果回调
 */
public interface AidListener {

    void onResult(int resultCode, String aid);
}
