package unnamed;

/**
 * An escaper that replaces single chars by the char sequences {@link #escapeChar} gives for them (Guava's CharEscaper).
 */
public abstract class CharEscaper extends StringTransformer {

    public abstract char[] escapeChar(char c);

    @Override
    public String transform(String s) {
        for (int index = 0; index < s.length(); index++) {
            if (escapeChar(s.charAt(index)) != null) {
                return escapeSlow(s, index);
            }
        }
        return s;
    }

    public final String escapeSlow(String s, int index) {
        StringBuilder out = new StringBuilder(s.length() + 16).append(s, 0, index);
        for (; index < s.length(); index++) {
            char c = s.charAt(index);
            char[] replacement = escapeChar(c);
            if (replacement != null) {
                out.append(replacement);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
