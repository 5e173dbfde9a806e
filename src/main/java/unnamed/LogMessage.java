/*
 * Holds one log message text; the array and throwable given to the three-argument constructor are
 * ignored.
 */
package unnamed;

public class LogMessage {

    public String message;

    static {
        // Creates and discards an instance when the class loads.
        new LogMessage(null);
    }

    public String getMessage() {
        return message;
    }

    public LogMessage(String message) {
        this(message, null, null);
    }

    public LogMessage(String message, Object[] logs, Throwable t) {
        this.message = message;
    }
}
