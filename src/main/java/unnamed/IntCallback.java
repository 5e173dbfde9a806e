package unnamed;

public interface IntCallback {
    /**
     * 回调int类型数据
     * @param data int类型数据
     */
    void onIntResult(int data);
}
