package unnamed;

/**
 * 状态监听器
 *
 */
public interface StateListener {
    /**
     * 空闲状态
     */
    int STATE_IDLE = 0x0001;
    /**
     * 加载中
     */
    int STATE_LOADING = 0x0002;
    /**
     * 加载完成
     */
    int STATE_DONE = 0x0003;

    /**
     * 状态改变监听
     *
     * @param now 当前状态
     */
    void onStateChanged(int now);
}
