package unnamed;

public interface ConfigKeys4 {
    interface Keys {
        String KEY_PRIMARY = StringDecoder.decode("");
        String KEY_SECONDARY = StringDecoder.decode("");
        String KEY_TERTIARY = StringDecoder.decode("");
    }
}
