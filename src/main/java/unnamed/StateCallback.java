/*
 * Listener told of a state change, with prior keyguard flags and an animate flag.
 */
package unnamed;

public interface StateCallback {

    void onStateChanged(int oldKeyguardSecure, int oldKeyguardOrGoingAway, boolean oldKeyguardShowing,
                        boolean animate);

}
