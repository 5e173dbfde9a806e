/*
 * Callback for an action's outcome: either bare success, or a boolean result.
 */
package unnamed;

public interface ActionCallback {
    void onSuccess();

    void onResult(boolean isSuccess);
}
