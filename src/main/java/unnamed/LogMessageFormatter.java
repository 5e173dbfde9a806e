package unnamed;

/** The text of a log line sent to the log viewer app: the sending package, then the message. */
public final class LogMessageFormatter {
    private LogMessageFormatter() {
    }

    public static String format(String packageName, String message) {
        return packageName + ": " + message;
    }
}
