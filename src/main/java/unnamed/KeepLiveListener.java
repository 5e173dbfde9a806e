package unnamed;

/**
 * 保活运行状态回调
 */
public interface KeepLiveListener {
    default void onStart() {
    }

    /** 保活开始工作 */
    default void onWorking() {
        onStart();
    }

    default void onStop() {
    }
}
