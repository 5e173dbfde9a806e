/*
 * Static front for one shared StringCipher: each method forwards its input along with the same
 * fixed key, so every caller decodes and verifies with that one key.
 */
package unnamed;

public final class StringDecoder {
    private static final StringCipher decoder = new StringCipher();

    public static String decode(String input) {
        return decoder.decode(input, "1848692286");
    }

    public static String decodeAlt(String input) {
        return decoder.decodeAlt(input, "1848692286");
    }

    public static boolean verify(String input) {
        return decoder.verify(input, "1848692286");
    }
}
