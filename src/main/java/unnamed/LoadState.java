package unnamed;

// 加载状态
public interface LoadState {
    // 未加载
    final int STATE_IDLE = 0;

    // 加载中
    final int STATE_LOADING = 1;

    // 加载成功
    final int STATE_LOADED = 2;
}
