package unnamed;

/** An event report sent to the server. */
public class ReportParams {
    public String eventName;
    public String eventType;
    public String source;
    public String content;
    public String extra;
}
