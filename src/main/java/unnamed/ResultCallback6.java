package unnamed;

public interface ResultCallback6 {
    /**
     * 结果回调
     *
     * @param isSuccess 状态
     * @param tips      提示信息
     */
    void onResult(boolean isSuccess, String tips);
}
