package unnamed;

/**
 * 锚点监听
 */
public interface AnchorListener {

    /**
     * 到达顶部
     */
    void onAnchorTop();

    /**
     * 到达底部
     */
    void onAnchorBottom();

}
