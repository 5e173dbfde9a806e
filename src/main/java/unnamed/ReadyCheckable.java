/*
 * Adds an availability check on top of the AdLifecycle contract.
 */
package unnamed;

public interface ReadyCheckable extends AdLifecycle {

    boolean isAvailable();
}
