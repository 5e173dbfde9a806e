/*
 * Abstract source of tick readings, with a shared default that reads TimeSource.currentTicks.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

@Beta
@GwtCompatible
public abstract class Ticker {

    /**
     * The default instance holds no state, so systemTicker hands out the same object on every
     * call.
     */
    private static final Ticker SYSTEM_TICKER = new Ticker() {
        @Override
        public long read() {
            return TimeSource.currentTicks();
        }
    };


    @CanIgnoreReturnValue
    public abstract long read();


    public static Ticker systemTicker() {
        return SYSTEM_TICKER;
    }
}
