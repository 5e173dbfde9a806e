package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Formats messages according to very simple substitution rules: each "{}" placeholder is
 * replaced by the string value of the next argument.
 */
public class MessageFormatter {

  /**
   * Formats messages according to very simple substitution rules. A trailing Throwable argument
   * is split off from the arguments.
   *
   * @param messagePattern The message pattern containing placeholders.
   * @param arguments      The arguments to be substituted in place of the placeholders.
   * @return The formatted message.
   */
  public static final LogMessage formatMessage(final String messagePattern,
      final Object[] arguments) {
    final Throwable throwableCandidate = extractThrowable(arguments);
    return formatMessageWithThrowable(messagePattern,
        throwableCandidate != null ? removeLastElement(arguments) : arguments, throwableCandidate);
  }

  /**
   * Formats messages according to very simple substitution rules.
   *
   * @param messagePattern The message pattern containing placeholders.
   * @param arguments      The arguments to be substituted in place of the placeholders, may
   *                       include throwable
   * @param throwable      null, if not to be considered, given throwable otherwise
   * @return The formatted message.
   */
  public static final LogMessage formatMessageWithThrowable(final String messagePattern,
      final Object[] arguments, final Throwable throwable) {
    
    // no pattern: keep the arguments unformatted
    if (messagePattern == null) {
      return new LogMessage(null, arguments, throwable);
    }

    // no arguments: keep the pattern as is
    if (arguments == null) {
      return new LogMessage(messagePattern);
    }

    int i = 0;
    int j;
    final StringBuilder sbuf = new StringBuilder(messagePattern.length() + 50);

    for (int L = 0; L < arguments.length; L++) {

      j = messagePattern.indexOf("{}", i);

      if (j == -1) {
        // no more variables
        if (i == 0) { // this is a simple string
          return new LogMessage(messagePattern, arguments, throwable);
        } else { // add the tail string which contains no variables and return
          // the result.
          sbuf.append(messagePattern, i, messagePattern.length());
          return new LogMessage(sbuf.toString(), arguments, throwable);
        }
      } else {
        if (isPrecededByEscape(messagePattern, j)) {
          if (isDoubleEscaped(messagePattern, j)) {
            sbuf.append(messagePattern, i, j - 1);
            appendValue(sbuf, arguments[L], new HashMap<Object[], Object>());
            i = j + 2;
          } else {
            // single escape: emit a literal '{' and keep the argument for the next placeholder
            L--;
            sbuf.append(messagePattern, i, j - 1);
            sbuf.append('{');
            i = j + 1;
          }

        } else {
          // normal case
          sbuf.append(messagePattern, i, j);
          appendValue(sbuf, arguments[L], new HashMap<Object[], Object>());
          i = j + 2;
        }
      }

    }

    // append the characters following the last {} pair.
    sbuf.append(messagePattern, i, messagePattern.length());
    return new LogMessage(sbuf.toString(), arguments, throwable);
  }

  /**
   * @param args The argument array.
   * @return The last element of the array if it's a Throwable, null if not.
   */
  public static final Throwable extractThrowable(final Object[] args) {
    if (args == null || args.length == 0) {
      return null;
    }
    final Object lastEntry = args[args.length - 1];
    return lastEntry instanceof Throwable ? (Throwable) lastEntry : null;
  }

  /**
   * Returns a copy of the array without its last element.
   *
   * @param args The argument array.
   * @return The array without its last element.
   * @throws IllegalStateException if the array is null or empty.
   */
  public static Object[] removeLastElement(final Object[] args) {
    if (args == null || args.length == 0) {
      throw new IllegalStateException("non-sensical empty or null argument array");
    }

    final int trimmedLength = args.length - 1;
    final Object[] trimmed = new Object[trimmedLength];

    System.arraycopy(args, 0, trimmed, 0, trimmedLength);

    return trimmed;
  }

  /**
   * @param sbuf output
   */
  public static void appendObject(final StringBuilder sbuf, final Object o) {
    sbuf.append(o.toString());
  }

  /**
   * Append passed {@code value} object to passed {@code sbuf} instance with in JSON like array
   * format.
   */
  public static void appendValue(final StringBuilder sbuf, final Object value,
      final Map<Object[], Object> seenMap) {
    if (value == null) {
      sbuf.append("null");
      return;
    }

    final Class<?> objClass = value.getClass();

    if (!objClass.isArray()) {
      appendObject(sbuf, value);
    } else {
      if (value instanceof boolean[]) {
        appendBooleans(sbuf, (boolean[]) value);
      } else if (value instanceof byte[]) {
        appendBytes(sbuf, (byte[]) value);
      } else if (value instanceof char[]) {
        appendChars(sbuf, (char[]) value);
      } else if (value instanceof short[]) {
        appendShorts(sbuf, (short[]) value);
      } else if (value instanceof int[]) {
        appendInts(sbuf, (int[]) value);
      } else if (value instanceof long[]) {
        appendLongs(sbuf, (long[]) value);
      } else if (value instanceof float[]) {
        appendFloats(sbuf, (float[]) value);
      } else if (value instanceof double[]) {
        appendDoubles(sbuf, (double[]) value);
      } else {
        appendObjectArray(sbuf, (Object[]) value, seenMap);
      }
    }
  }

  /**
   * Append passed {@code array} of booleans to passed {@code sbuf} instance with in JSON like
   * boolean array format.
   *
   * @param sbuf  the StringBuilder that the value should be appended to
   * @param array the boolean array
   */
  public static void appendBooleans(final StringBuilder sbuf, final boolean[] array) {
    sbuf.append('[');
    final int end = array.length - 1;
    for (int i = 0; i <= end; i++) {
      sbuf.append(array[i]);
      if (i != end) {
        sbuf.append(", ");
      }
    }
    sbuf.append(']');
  }

  /**
   * Append passed {@code array} of bytes to passed {@code sbuf} instance with in JSON like byte
   * array format.
   */
  public static void appendBytes(final StringBuilder sbuf, final byte[] array) {
    sbuf.append('[');
    final int end = array.length - 1;
    for (int i = 0; i <= end; i++) {
      sbuf.append(array[i]);
      if (i != end) {
        sbuf.append(", ");
      }
    }
    sbuf.append(']');
  }

  /**
   * Append passed {@code array} of shorts to passed {@code sbuf} instance with in JSON like array
   * format.
   *
   * @param sbuf  the StringBuilder that the value should be appended to
   * @param array the short array
   */
  public static void appendShorts(final StringBuilder sbuf, final short[] array) {
    sbuf.append('[');
    final int end = array.length - 1;
    for (int i = 0; i <= end; i++) {
      sbuf.append(array[i]);
      if (i != end) {
        sbuf.append(", ");
      }
    }
    sbuf.append(']');
  }

  /**
   * Append passed {@code array} of chars to passed {@code sbuf} instance with in JSON like array
   * format.
   *
   * @param sbuf  the StringBuilder that the value should be appended to
   * @param array the char array
   */
  public static void appendChars(final StringBuilder sbuf, final char[] array) {
    sbuf.append('[');
    final int end = array.length - 1;
    for (int i = 0; i <= end; i++) {
      sbuf.append(array[i]);
      if (i != end) {
        sbuf.append(", ");
      }
    }
    sbuf.append(']');
  }

  /**
   * Append passed {@code array} of ints to passed {@code sbuf} instance with in JSON like array
   * format.
   *
   * @param sbuf  the StringBuilder that the value should be appended to
   * @param array the int array
   */
  public static void appendInts(final StringBuilder sbuf, final int[] array) {
    sbuf.append('[');
    final int end = array.length - 1;
    for (int i = 0; i <= end; i++) {
      sbuf.append(array[i]);
      if (i != end) {
        sbuf.append(", ");
      }
    }
    sbuf.append(']');
  }

  /**
   * Append passed {@code array} of longs to passed {@code sbuf} instance with in JSON like array
   * format.
   *
   * @param sbuf  the StringBuilder that the value should be appended to
   * @param array the long array
   */
  public static void appendLongs(final StringBuilder sbuf, final long[] array) {
    sbuf.append('[');
    final int end = array.length - 1;
    for (int i = 0; i <= end; i++) {
      sbuf.append(array[i]);
      if (i != end) {
        sbuf.append(", ");
      }
    }
    sbuf.append(']');
  }

  /**
   * Append passed {@code array} of floats to passed {@code sbuf} instance with in JSON like array
   * format.
   *
   * @param sbuf  the StringBuilder that the value should be appended to
   * @param array the float array
   */
  public static void appendFloats(final StringBuilder sbuf, final float[] array) {
    sbuf.append('[');
    final int end = array.length - 1;
    for (int i = 0; i <= end; i++) {
      sbuf.append(array[i]);
      if (i != end) {
        sbuf.append(", ");
      }
    }
    sbuf.append(']');
  }

  /**
   * Append passed {@code array} of doubles to passed {@code sbuf} instance with in JSON like array
   * format.
   *
   * @param sbuf  the StringBuilder that the value should be appended to
   * @param array the double array
   */
  public static void appendDoubles(final StringBuilder sbuf, final double[] array) {
    sbuf.append('[');
    final int end = array.length - 1;
    for (int i = 0; i <= end; i++) {
      sbuf.append(array[i]);
      if (i != end) {
        sbuf.append(", ");
      }
    }
    sbuf.append(']');
  }

  /**
   * Append passed {@code array} of object to passed {@code sbuf} instance with in JSON like array
   * format.
   *
   * @param sbuf    the StringBuilder that the value should be appended to
   * @param array   the array of objects
   * @param seenMap the map of objects we've already seen
   */
  public static void appendObjectArray(final StringBuilder sbuf, final Object[] array,
      final Map<Object[], Object> seenMap) {
    sbuf.append('[');
    // detect recursions
    if (!seenMap.containsKey(array)) {
      // not seen yet, record it!
      seenMap.put(array, null);
      final int end = array.length - 1;
      for (int i = 0; i <= end; i++) {
        appendValue(sbuf, array[i], seenMap);
        if (i != end) {
          sbuf.append(", ");
        }
      }
      seenMap.remove(array);
    } else {
      // we've seen this one!
      sbuf.append("...");
    }
    sbuf.append(']');
  }

  /**
   * Return true if the escape character before the placeholder is itself escaped.
   *
   * @param messagePattern The message pattern to check.
   * @param endIndex       The placeholder index.
   * @return true if the escape character is double escaped.
   */
  public static final boolean isDoubleEscaped(final String messagePattern, final int endIndex) {
    return endIndex >= 2 && messagePattern.charAt(endIndex - 2) == '\\';
  }

  /**
   * Return true if the specified message indicate the {@code '{'} argument was escaped.
   *
   * @param messagePattern The message pattern to check.
   * @param curlyIndex     The curly brace index.
   * @return true if the curly brace was escaped.
   */
  public static final boolean isPrecededByEscape(final String messagePattern, final int curlyIndex) {
    if (curlyIndex == 0) {
      return false;
    } else {
      return messagePattern.charAt(curlyIndex - 1) == '\\';
    }
  }
}
