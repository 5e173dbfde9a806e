/** Stand-in for the BaoQu mini-game SDK's GameSdkCallback (not served by any registry): the host callback handed to init; without the SDK nothing calls it. */
package unnamed;

public class GameSdkCallback {
}
