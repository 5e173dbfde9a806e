/*
 * Holds shared request codes, size limits and millisecond intervals, plus string keys whose values
 * are computed by StringDecoder.decode when this class and its nested interfaces initialize.
 */
package unnamed;

public class AppConstants {

    /**
     * Four consecutive request codes, 10001 through 10004 in decimal, so each stays distinct from
     * the others.
     */
    public static final int REQUEST_CODE_1 = 0x2711;
    public static final int REQUEST_CODE_2 = 0x2712;
    public static final int REQUEST_CODE_3 = 0x2713;
    public static final int REQUEST_CODE_4 = 0x2714;

    /**
     * 100 MiB in bytes: 100 * 1024 * 1024 = 104857600; the product is computed in int and still
     * fits before widening to long.
     */
    public static final long MAX_CACHE_SIZE = 100 * 1024 * 1024;

    /**
     * Millisecond delays: 10 minutes is 600000 ms and 5 minutes is 300000 ms.
     */
    public static final int DELAY_10_MIN = 10 * 60 * 1000;
    public static final int DELAY_5_MIN = 5 * 60 * 1000;

    /**
     * 60 MiB in bytes, 62914560.
     */
    public static final long MAX_IMAGE_SIZE = 60 * 1024 * 1024;

    /**
     * 20 MiB in bytes, 20971520.
     */
    public static final long MIN_SPACE = 20 * 1024 * 1024;

    /**
     * Eight hours in milliseconds, 28800000; the int product stays below Integer.MAX_VALUE, so
     * nothing overflows before the widening.
     */
    public static final long INTERVAL_8_HOURS = 8 * 60 * 60 * 1000;

    public static final int TIMEOUT_2S = 2000;

    /**
     * 2 minutes in milliseconds, 120000.
     */
    public static final long INTERVAL_2_MIN = 2 * 60 * 1000;

    /**
     * 1 minute in milliseconds, 60000.
     */
    public static final long INTERVAL_1_MIN = 60 * 1000;

    /**
     * Short delays in milliseconds; DELAY_2S has the same value as TIMEOUT_2S.
     */
    public static final int DELAY_2S = 2000;
    public static final int DELAY_1S = 1000;
    public static final int DELAY_12S = 12000;
    public static final int DELAY_4S = 4000;
    public static final int DELAY_300MS = 300;

    /**
     * Every key here is resolved once, when the interface is first initialized, by a
     * StringDecoder.decode call.
     */
    public interface PrefKeys {
        String PREF_NAME_1 = StringDecoder.decode("");
        String PREF_NAME_2 = StringDecoder.decode("");
        String PREF_NAME_3 = StringDecoder.decode("");
        String PREF_NAME_4 = StringDecoder.decode("");
        String PREF_NAME_5 = StringDecoder.decode("");
        String PREF_NAME_6 = StringDecoder.decode("");
        String PREF_NAME_7 = StringDecoder.decode("");
        String PREF_NAME_8 = StringDecoder.decode("");
        String PREF_NAME_9 = StringDecoder.decode("");
        String PREF_NAME_10 = StringDecoder.decode("");
        String PREF_NAME_11 = StringDecoder.decode("");
        String PREF_NAME_12 = StringDecoder.decode("");
        String PREF_NAME_13 = StringDecoder.decode("");
        String PREF_NAME_14 = StringDecoder.decode("");
        String PREF_NAME_15 = StringDecoder.decode("");
        String PREF_NAME_16 = StringDecoder.decode("");
        String PREF_NAME_17 = StringDecoder.decode("");
        String PREF_NAME_18 = StringDecoder.decode("");
    }

    /**
     * Resolved the same way as PrefKeys, once at interface initialization.
     */
    public interface ConfigKeys {
        String CONFIG_KEY_1 = StringDecoder.decode("");
        String CONFIG_KEY_2 = StringDecoder.decode("");
        String CONFIG_KEY_3 = StringDecoder.decode("");
        String CONFIG_KEY_4 = StringDecoder.decode("");
        String CONFIG_KEY_5 = StringDecoder.decode("");
    }

    /**
     * Top-level keys, each computed by StringDecoder.decode when AppConstants is initialized.
     */
    public static final String PREF_KEY_1 = StringDecoder.decode("");
    public static final String PREF_KEY_2 = StringDecoder.decode("");
    public static final String PREF_KEY_3 = StringDecoder.decode("");
    public static final String PREF_KEY_4 = StringDecoder.decode("");
    public static final String PREF_KEY_5 = StringDecoder.decode("");
    public static final String PREF_KEY_6 = StringDecoder.decode("");
    public static final String PREF_KEY_7 = StringDecoder.decode("");
    public static final String PREF_KEY_8 = StringDecoder.decode("");
    public static final String PREF_KEY_9 = StringDecoder.decode("");
    public static final String PREF_KEY_10 = StringDecoder.decode("");
    public static final String PREF_KEY_11 = StringDecoder.decode("");
}
