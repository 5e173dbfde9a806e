package unnamed;

/** Takes the log lines of the tools' SDKs. */
public interface LogSink {
    void log(String tag, int tagType, int level, String text1, String text2);
}
