package unnamed;

/**
 * 奖励弹窗内容对弹窗的回调
 */
public interface RewardDialogCallback {
    /** 关闭弹窗所在的页面 */
    void close();

    boolean isFullReward();

    void dismissDialog();

    void launchApp(String packageName);
}
