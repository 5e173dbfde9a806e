/** Stand-in for the BaoQu mini-game SDK's GameEventListener (not served by any registry). */
package unnamed;

public interface GameEventListener {
    void onEvent(String eventName, String params);
}
