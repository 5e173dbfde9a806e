package unnamed;

public class Constants4 {

    public static final String NAME_KEY = StringDecoder.decode("");
}
