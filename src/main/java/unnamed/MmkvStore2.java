/*
 * Wraps one MMKV instance obtained from MultiProcessMmkv and reads and writes one string and two
 * long values under keys produced by StringDecoder. The long getters fall back to 0 when nothing
 * is stored.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvStore2 {

    private final MMKV store = MultiProcessMmkv.getMmkv(StringDecoder.decode(""));

    public String getStoredString() {
        return store.getString(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * getLong returns a primitive that is boxed to Long, so the result is never null.
     */
    public Long getLongValue() {
        return store.getLong(StringDecoder.decode(""), 0);
    }

    public Long getSecondLongValue() {
        return store.getLong(StringDecoder.decode(""), 0);
    }

    public void setStringValue(String value) {
        store.putString(StringDecoder.decode(""), value);
    }

    public void setLongValue(Long value) {
        store.putLong(StringDecoder.decode(""), value);
    }

    public void setSecondLongValue(Long value) {
        store.putLong(StringDecoder.decode(""), value);
    }
}
