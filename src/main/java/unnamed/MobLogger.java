/*
 * Singleton logger that prefixes a fixed tag to formatted messages and hands both messages and
 * throwables to ErrorReporter.
 */
package unnamed;

public class MobLogger {
    private static final String LOG_TAG = "[[MOBAPC]]"; //日志Tag
    private static MobLogger mobLogger = new MobLogger();

    private MobLogger(){

    }

    public static MobLogger getInstance(){
        return mobLogger;
    }

    public void log(String format, Object... args){
        // String.format rules apply here: a malformed pattern or a missing argument throws an
        // IllegalFormatException.
        String mes = String.format(format, args);
        ErrorReporter.getInstance().logMessage(LOG_TAG + mes);
    }

    public void logError(Throwable e){
        ErrorReporter.getInstance().reportFormatted(e, "%s", LOG_TAG);
    }
}
