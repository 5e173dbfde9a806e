package unnamed;

public interface KeyConstants {

    String NAME_KEY = StringDecoder.decode("");

    String TAG_KEY = StringDecoder.decode("");
}
