package unnamed;

/** The cipher behind StringDecoder. Hidden strings stay hidden: it returns what it is given. */
public final class StringCipher {

    public String decode(String input, String key) {
        return input;
    }

    public String decodeAlt(String input, String key) {
        return input;
    }

    public boolean verify(String input, String key) {
        return input != null;
    }
}
