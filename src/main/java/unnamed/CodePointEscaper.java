package unnamed;

/**
 * An escaper that works on whole Unicode code points, replacing each one that {@link #encodeCodePoint} answers for
 * (Guava's UnicodeEscaper).
 */
public abstract class CodePointEscaper extends StringTransformer {

    public abstract char[] encodeCodePoint(int cp);

    public String escape(String s) {
        int end = s.length();
        int index = findNextUnsafeIndex(s, 0, end);
        return index == end ? s : escapeRemainder(s, index);
    }

    public int findNextUnsafeIndex(CharSequence s, int index, int end) {
        while (index < end) {
            int cp = Character.codePointAt(s, index);
            if (encodeCodePoint(cp) != null) {
                break;
            }
            index += Character.charCount(cp);
        }
        return index;
    }

    public final String escapeRemainder(String s, int index) {
        StringBuilder out = new StringBuilder(s.length() + 16).append(s, 0, index);
        while (index < s.length()) {
            int cp = s.codePointAt(index);
            int next = index + Character.charCount(cp);
            char[] escaped = encodeCodePoint(cp);
            if (escaped != null) {
                out.append(escaped);
            } else {
                out.append(s, index, next);
            }
            index = next;
        }
        return out.toString();
    }

    @Override
    public String transform(String s) {
        return escape(s);
    }
}
