package unnamed;

/**
 * 壁纸悬浮球是否提醒：上次清理释放的空间低于阈值时视为需要清理
 */
public class ConditionChecker2 {
    public static final ConditionChecker2 instance = new ConditionChecker2();

    /** 阈值：100MB */
    private static final long THRESHOLD_BYTES = 100L * 1024 * 1024;

    public long getThreshold() {
        return THRESHOLD_BYTES;
    }

    public boolean check(long cleanedBytes, long threshold) {
        return cleanedBytes < threshold;
    }
}
