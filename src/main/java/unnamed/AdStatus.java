/*
 * Status object built on BaseActivity2. It defines int codes for idle, loading and ready, and both
 * constructors pass their arguments straight to the parent.
 */
package unnamed;

public class AdStatus extends BaseActivity2<Object> {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_READY = 2;

    public AdStatus(int k) {
        super(k);
    }

    public AdStatus(int k, Object o) {
        super(k, o);
    }
}
