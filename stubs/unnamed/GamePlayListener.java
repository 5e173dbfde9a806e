/** Stand-in for the BaoQu mini-game SDK's GamePlayListener (not served by any registry). */
package unnamed;

public interface GamePlayListener {
    void onPlayEnd(String data, int leisureTime);
}
