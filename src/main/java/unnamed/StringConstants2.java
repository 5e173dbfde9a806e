/*
 * Holds six string constants, each computed once by StringDecoder.decode when the interface
 * initializes.
 */
package unnamed;

public interface StringConstants2 {

    String firstValue = StringDecoder.decode("");
    String secondValue = StringDecoder.decode("");

    String thirdValue = StringDecoder.decode("");
    String fourthValue = StringDecoder.decode("");

    String fifthValue = StringDecoder.decode("");
    String sixthValue = StringDecoder.decode("");
}
