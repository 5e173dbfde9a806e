/*
 * DefaultStatus
 */
package unnamed;

public class DefaultStatus extends BaseActivity2 {
    public static final int DEFAULT_CODE = 0;

    public DefaultStatus() {
    }

    /**
     * Hands the code straight to the parent constructor, with no check against DEFAULT_CODE here.
     */
    public DefaultStatus(int code) {
        super(code);
    }

    public DefaultStatus(int code, String msg) {
        super(code, msg);
    }
}
