package unnamed;

import java.util.LinkedList;

/**
 * 调试模式下记录的关键日志（保留最近的若干条）
 */
public class LogRecorder {

    private static final int MAX_RECORDS = 500;
    private static final LogRecorder INSTANCE = new LogRecorder();

    private final LinkedList<String> records = new LinkedList<>();

    public static LogRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String message) {
        records.add(message);
        if (records.size() > MAX_RECORDS) {
            records.removeFirst();
        }
    }
}
