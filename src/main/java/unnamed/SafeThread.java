/*
 * Thread base whose final run executes doWork and hands any Throwable to ErrorReporter instead of
 * letting it escape the thread.
 */
package unnamed;

public abstract class SafeThread extends Thread {

    @Override
    public final void run() {
        try {
            doWork();
        } catch (Throwable e) {
            ErrorReporter.getInstance().logError(e);
        }
    }

    public abstract void doWork() throws Throwable;
}
