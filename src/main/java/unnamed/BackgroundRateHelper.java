/*
 * Turns a level constant into a rate on a fresh background thread and passes it to applyRate.
 * applyRate funnels every call through one class-locked method, so concurrent callers apply rates
 * one at a time.
 */
package unnamed;

import android.content.Context;

public class BackgroundRateHelper {

    public final static int LEVEL_1 = 1;
    public final static int LEVEL_2 = 2;
    public final static int LEVEL_3 = 3;
    public final static int LEVEL_4 = 4;
    public final static int LEVEL_5 = 5;
    public final static int LEVEL_6 = 6;

    /**
     * Being static synchronized, this locks on the class object, so calls from several level
     * threads run in sequence.
     */
    private static synchronized void applyRateSync(Context context, double rate) {}

    public static void applyRate(final Context context, final double rate) {
        applyRateSync(context,rate);
    }

    public static void applyLevelAsync(Context context, int level) {
        // Each call starts its own thread, so the method returns at once and the rate is applied
        // later, off the caller's thread; the thread name comes from a decoded string.
        new Thread(StringDecoder.decode("")) {
            @Override
            public void run() {
                double rate = 0.05D;
                // Worked cases: level 3 gives 0.10; levels 1, 2, 4, 5 and 6 hit only a break and
                // keep the 0.05 start value; anything else, such as 0 or 7, gives 0.00.
                switch (level) {
                    case LEVEL_6:
                        break;
                    case LEVEL_5:
                        break;
                    case LEVEL_4:
                        break;
                    case LEVEL_3:
                        rate = 0.10D;
                        break;
                    case LEVEL_2:
                        break;
                    case LEVEL_1:
                        break;
                    default:
                        rate = 0.00D;
                        break;
                }
                applyRate(context,rate);
            }
        }.start();
    }
}
