/** Stand-in for the nfgame H5 game SDK's internal initializer (not served by any registry): no game platform, nothing to set up. */
package unnamed;

public final class SdkInitializer {
    public static void initialize() {
    }
}
