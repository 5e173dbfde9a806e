package unnamed;

/**
 * 豹趣游戏初始化结果
 */
public interface GameInitCallback {
    void onComplete();

    void onFail(String errorMsg);
}
