package unnamed;

/**
 * 倒计时显示：每次计数变化时以剩余秒数调用
 */
public interface Countdown {

    void render(int countdown);
}
