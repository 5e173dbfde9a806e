package unnamed;

public class HexCodec {

  // Characters for encoding.
  private static final char[] LOWER_HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7',
                                                      '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
  private static final char[] UPPER_HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7',
                                                      '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

  private static int digitOf(char chr,int i) {
    int digit = Character.digit(chr, 16);
    if (digit == -1) {
      throw  new RuntimeException(StringDecoder.decode("")+ chr + StringDecoder.decode("") + i);
    }
    return digit;
  }

  /**
   * Converts array of characters representing hexadecimal values into array of bytes of those same values. The
   * returned array will be half the length of the passed array, as it takes two characters to represent any given
   * byte. An exception is thrown if the passed char array has an odd number of elements.
   *
   * @param input An array of characters containing hexadecimal digits
   * @return A byte array containing binary data decoded from the supplied char array.
   */
  public static byte[] decodeHex(char[] input) {
    int len = input.length;

    if ((len & 0x01) != 0) {

      throw  new RuntimeException(StringDecoder.decode(""));
    }

    byte[] output = new byte[len >> 1];
    // two characters form the hex value.
    for (int i = 0, j = 0; j < len; i++) {
      int f = digitOf(input[j],j )<< 4;
      j++;
      f = f | digitOf(input[j],j );
      j++;
      output[i] = (byte) (f & 0xFF);
    }

    return output;
  }

  /**
   * Converts an array of bytes into an array of characters representing the hexadecimal values of each byte in order.
   * The returned array will be double the length of the passed array, as it takes two characters to represent any
   * given byte.
   *
   * @param input A byte[].
   * @return A char[] containing lower-case hexadecimal characters.
   * @see #encodeHexWithCase(byte[], boolean)
   */
  public static char[] encodeHex(final byte[] input) {
    return encodeHexWithCase(input, true);
  }

  /**
   * Converts an array of bytes into an array of characters representing the hexadecimal values of each byte in order.
   * The returned array will be double the length of the passed array, as it takes two characters to represent any
   * given byte.
   *
   * @param input A byte[].
   * @param toLowerCase {@code true} converts to lowercase, {@code false} to uppercase.
   * @return A char[] containing hexadecimal characters in the selected case.
   * @see #encodeHex(byte[])
   */
  public static char[] encodeHexWithCase(final byte[] input, final boolean toLowerCase) {
    return encodeWithDigits(input, toLowerCase ? LOWER_HEX_DIGITS : UPPER_HEX_DIGITS);
  }

  private static  char[] encodeWithDigits(final byte[] input, final char[] toDigits) {
    int len = input.length;
    final char[] out = new char[len << 1];

    // two characters form the hex value.
    for (int i = 0, j = 0; j < len; i++) {
      out[i++] = toDigits[(0xF0 & input[j]) >>> 4];
      out[i] = toDigits[0x0F & input[j]];
      j++;
    }
    return out;
  }

  /**
   * Converts an array of bytes into a String representing the hexadecimal values of each byte in order. The returned
   * string will be double the length of the passed array, as it takes two characters to represent any given byte.
   *
   * @param input A byte[].
   * @param toLowerCase {@code true} converts to lowercase, {@code false} to uppercase.
   * @return a String containing hexadecimal characters in the selected case
   * @see #encodeHexString(byte[])
   */
  public static String encodeHexString(final byte[] input, final boolean toLowerCase) {
    return encodeHexStringWithDigits(input, toLowerCase ? LOWER_HEX_DIGITS : UPPER_HEX_DIGITS);
  }

  /**
   * Converts an array of bytes into a String representing the hexadecimal values of each byte in order. The returned
   * string will be double the length of the passed array, as it takes two characters to represent any given byte.
   *
   * @param input A byte[].
   * @return A String containing lowercase hexadecimal characters.
   * @see #encodeHexString(byte[], boolean)
   */
  public static String encodeHexString(final byte[] input) {
    return encodeHexString(input, true);
  }

  /**
   * Converts an array of bytes into a String representing the hexadecimal values of each byte in order. The returned
   * string will be double the length of the passed array, as it takes two characters to represent any given byte.
   *
   * @param input A byte[].
   * @param toDigits lower-case hex digits or upper-case hex digits.
   * @return A String of hexadecimal characters in the selected case.
   */
  private static String encodeHexStringWithDigits(final byte[] input, final char[] toDigits) {
    return new String(encodeWithDigits(input, toDigits));
  }

  /**
   * Returns true if the string, after an optional one-character prefix, starts with one of three prefixes.
   *
   * @param input a String
   * @return true if one of the prefixes matches
   */
  public static boolean isHexPrefixed(String input) {
    int offset = input.startsWith(StringDecoder.decode("")) ? 1 : 0;
    return input.startsWith(StringDecoder.decode(""), offset) ||input.startsWith(StringDecoder.decode(""), offset) ||input.startsWith(StringDecoder.decode(""), offset)  ;
  }


  public static String unicodeEscape(char ch) {
    StringBuilder hex = new StringBuilder(6).append(StringDecoder.decode(""));
    int nibble = ch >> 12 & 15;
    hex.append(LOWER_HEX_DIGITS[nibble]);
    nibble = ch >> 8 & 15;
    hex.append(LOWER_HEX_DIGITS[nibble]);
    nibble = ch >> 4 & 15;
    hex.append(LOWER_HEX_DIGITS[nibble]);
    nibble = ch & 15;
    hex.append(LOWER_HEX_DIGITS[nibble]);
    return hex.toString();
  }

  /**
   * Formats an int as an escape prefix followed by its hex digits, padded to at least four digits.
   *
   * @param ch
   * @return
   */
  public static String unicodeEscape(int ch) {
    StringBuilder hex = new StringBuilder(6);
    hex.append(StringDecoder.decode(""));
    String hexs = Integer.toHexString(ch);
    int lenHS = hexs.length();
    if( lenHS < 4){
      hex.append(StringDecoder.decode(""),0, 4 - lenHS);
    }
    hex.append(hexs);
    return hex.toString();
  }

}
