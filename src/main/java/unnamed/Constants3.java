/*
 * Holds four string keys, each computed once at class load through StringDecoder.decode.
 */
package unnamed;

public interface Constants3 {

    interface Keys {
        String KEY_ONE = StringDecoder.decode("");
        String KEY_TWO = StringDecoder.decode("");
        String KEY_THREE = StringDecoder.decode("");
        String KEY_FOUR = StringDecoder.decode("");

    }

}
