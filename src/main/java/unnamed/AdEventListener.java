/*
 * Callback contract that receives one AdEventData per ad event.
 */
package unnamed;

public interface AdEventListener {
    void handle(AdEventData adEventData);
}
