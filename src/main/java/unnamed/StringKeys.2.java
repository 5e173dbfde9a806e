package unnamed;

public interface StringKeys {
    interface NestedStringKeys {
        String STRING_00 = StringDecoder.decode("");
        String STRING_01 = StringDecoder.decode("");
        String STRING_02 = StringDecoder.decode("");
        String STRING_03 = StringDecoder.decode("");
        String STRING_04 = StringDecoder.decode("");
        String STRING_05 = StringDecoder.decode("");
        String STRING_06 = StringDecoder.decode("");
        String STRING_07 = StringDecoder.decode("");
        String STRING_08 = StringDecoder.decode("");
        String STRING_09 = StringDecoder.decode("");
        String STRING_10 = StringDecoder.decode("");
        String STRING_11 = StringDecoder.decode("");
        String STRING_12 = StringDecoder.decode("");
        String STRING_13 = StringDecoder.decode("");
        String STRING_14 = StringDecoder.decode("");
    }
    interface SingleStringKey {
        String STRING_00 = StringDecoder.decode("");
    }
    String STRING_00 = StringDecoder.decode("");
    String STRING_01 = StringDecoder.decode("");
    String STRING_02 = StringDecoder.decode("");
    String STRING_03 = StringDecoder.decode("");
    String STRING_04 = StringDecoder.decode("");
    String STRING_05 = StringDecoder.decode("");
    String STRING_06 = StringDecoder.decode("");
    String STRING_07 = StringDecoder.decode("");
    String STRING_08 = StringDecoder.decode("");
    String STRING_09 = StringDecoder.decode("");
    String STRING_10 = StringDecoder.decode("");
    String STRING_11 = StringDecoder.decode("");
    String STRING_12 = StringDecoder.decode("");
    String STRING_13 = StringDecoder.decode("");
    String STRING_14 = StringDecoder.decode("");
    String STRING_15 = StringDecoder.decode("");
    String STRING_16 = StringDecoder.decode("");
    String STRING_17 = StringDecoder.decode("");

}
