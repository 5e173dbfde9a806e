package unnamed;

public interface ConstantKeys {

    String constantOne = StringDecoder.decode("");

    String constantTwo = StringDecoder.decode("");

    String constantThree = StringDecoder.decode("");

    String constantFour = StringDecoder.decode("");

    String constantFive = StringDecoder.decode("");

    String constantSix = StringDecoder.decode("");

    String constantSeven = StringDecoder.decode("");

    String constantEight = StringDecoder.decode("");

    /**
     * Initialised separately from the outer interface.
     */
    interface ExtraConstants {

        String nestedConstant = StringDecoder.decode("");
    }
}
