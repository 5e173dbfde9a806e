/*
 * Converts an ad wrapper to ad info by returning its unfiltered() multimap directly.
 */
package unnamed;
import com.google.common.collect.Multimap;

public final class AdConverter {

    public static Multimap toAdInfo(AdWrapper adWrapper) {
        return adWrapper.unfiltered();
    }
}
