/** Stand-in for the scene SDK's install-guide service c.x.s.InsideGuideService (not served by any registry): only its log tag is used. */
package c.x.s;

public final class InsideGuideService {
    public static final String TAG = "InsideGuideService";

    private InsideGuideService() {
    }
}
