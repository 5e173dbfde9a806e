/*
 * Declares four storage keys, each computed by StringDecoder.decode at interface initialization.
 */
package unnamed;

public interface StorageKeys {
    String STORAGE_KEY_1 = StringDecoder.decode("");
    String STORAGE_KEY_2 = StringDecoder.decode("");
    String STORAGE_KEY_3 = StringDecoder.decode("");
    String STORAGE_KEY_4 = StringDecoder.decode("");
}
