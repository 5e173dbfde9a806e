/*
 * Holds two public, mutable static strings, each set at class load from StringDecoder.decode.
 */
package unnamed;

public class ConfigKeys {

    public static String prefixText = StringDecoder.decode("");
    public static String suffixText = StringDecoder.decode("");

}
