/*
 * Marker interface adding nothing to ActivityListenerContract, which it extends.
 */
package unnamed;

public interface AdapterItem extends ActivityListenerContract {
}
