/*
 * Wraps a Runnable so that after one run that returns normally, later calls do nothing. It carries
 * a public delay in milliseconds.
 */
package unnamed;

public class RunOnceRunnable implements Runnable {

    private Runnable runnable;
    public long delayMillis;

    public RunOnceRunnable(Runnable runnable, long delayMillis) {
        this.runnable = runnable;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        try {
            if (runnable != null) {
                runnable.run();
                runnable = null;
            }
        } catch (Throwable throwable) {
            // Nothing escapes run(): NoClassDefFoundError is swallowed silently, and anything else
            // is printed.
            if (!(throwable instanceof NoClassDefFoundError)) {
                throwable.printStackTrace();
            }
        }
    }
}
