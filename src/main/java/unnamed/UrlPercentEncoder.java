/*
 * Escapes strings for URLs using a char-indexed table of safe characters, built once in the
 * constructor from the given set plus all letters and digits. escape scans for the first unsafe
 * char and hands the rest to escapeRemainder, returning the input itself when nothing needs
 * encoding. findNextUnsafeIndex does the same scan over a range. encodeCodePoint turns one code
 * point into null when safe, a plus for space if enabled, or one to four percent-encoded UTF-8
 * bytes.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;

/**
 * Percent-encodes every character outside the safe set as UTF-8 bytes, optionally using
 * the plus character ({@code '+'}) for space ({@code ' '}).
 */
@Beta
@GwtCompatible
public final class UrlPercentEncoder extends CodePointEscaper {
    private final boolean plusForSpace;
    private final boolean[] safeOctets;
    /**
     * The same array is returned for every space, so callers must not modify it.
     */
    static private final char[] plusChars = {'+'};
    static private final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public UrlPercentEncoder(String safeChars, boolean plusForSpace) {
        Preconditions.checkNotNull(safeChars);
        if (safeChars.matches(".*[0-9A-Za-z].*")) {
            throw new IllegalArgumentException("Alphanumeric characters are always 'safe' and should not be explicitly specified");
        }
        // Alphanumeric characters are always added to the safe set
        safeChars = safeChars + "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

        if (plusForSpace && safeChars.contains(" ")) {
            throw new IllegalArgumentException("plusForSpace cannot be specified when space is a 'safe' character");
        }
        this.plusForSpace = plusForSpace;
        this.safeOctets = createSafeTable(safeChars);
    }

    private static boolean[] createSafeTable(String safeChars) {
        char[] safeCharArray = safeChars.toCharArray();
        int maxChar = -1;
        for (char c : safeCharArray) {
            maxChar = Math.max(c, maxChar);
        }
        // The table is only as long as the largest safe char plus one. For example, the set "-._~"
        // with alphanumerics gives length 127, since '~' is 126. Any char beyond that length is
        // unsafe through the bounds checks.
        boolean[] table = new boolean[maxChar + 1];
        for (char c : safeCharArray) {
            table[c] = true;
        }
        return table;
    }

    @Override
    public String escape(String s) {
        Preconditions.checkNotNull(s);
        int slen = s.length();
        for (int index = 0; index < slen; index++) {
            char c = s.charAt(index);
            // The length check comes first, so chars past the table count as unsafe instead of
            // indexing out of range.
            if (c < safeOctets.length && safeOctets[c]) {
                continue;
            }
            return escapeRemainder(s, index);
        }
        return s; // no percent encoding necessary
    }

    @Override
    public char[] encodeCodePoint(int cp) {
        // Null means the code point is kept unchanged.
        if (cp < safeOctets.length && safeOctets[cp]) {
            return null;
        } else if (cp == ' ' && plusForSpace) {
            return plusChars;
        } else if (cp <= 0x7f) {
            // Single byte UTF-8 characters
            // Start with "%--" and fill in the blanks
            char[] dest = new char[3];
            // Example: a space (0x20) without plusForSpace gives "%20".
            dest[0] = '%';
            dest[2] = HEX_DIGITS[cp & 0xF];
            dest[1] = HEX_DIGITS[cp >>> 4];
            return dest;
        } else if (cp <= 0x7ff) {
            // Two byte UTF-8 characters [cp >= 0x80 && cp <= 0x7ff]
            // Start with "%--%--" and fill in the blanks
            char[] dest = new char[6];
            // The low six bits go into a continuation byte with top bits 10, and the rest go into
            // a lead byte with top bits 110. For example, 'é' (0xE9) gives "%C3%A9".
            dest[0] = '%';
            dest[3] = '%';
            dest[5] = HEX_DIGITS[cp & 0xF];
            cp >>>= 4;
            dest[4] = HEX_DIGITS[0x8 | (cp & 0x3)];
            cp >>>= 2;
            dest[2] = HEX_DIGITS[cp & 0xF];
            cp >>>= 4;
            dest[1] = HEX_DIGITS[0xC | cp];
            return dest;
        } else if (cp <= 0xffff) {
            // Three byte UTF-8 characters [cp >= 0x800 && cp <= 0xffff]
            // Start with "%E-%--%--" and fill in the blanks
            char[] dest = new char[9];
            // The same split is used, with a lead byte starting 1110, hence the fixed 'E'. For
            // example, '€' (0x20AC) gives "%E2%82%AC".
            dest[0] = '%';
            dest[1] = 'E';
            dest[3] = '%';
            dest[6] = '%';
            dest[8] = HEX_DIGITS[cp & 0xF];
            cp >>>= 4;
            dest[7] = HEX_DIGITS[0x8 | (cp & 0x3)];
            cp >>>= 2;
            dest[5] = HEX_DIGITS[cp & 0xF];
            cp >>>= 4;
            dest[4] = HEX_DIGITS[0x8 | (cp & 0x3)];
            cp >>>= 2;
            dest[2] = HEX_DIGITS[cp];
            return dest;
        } else if (cp <= 0x10ffff) {
            // The lead byte 11110 leaves three payload bits, hence the mask 0x7; U+1F600 gives
            // "%F0%9F%98%80".
            char[] dest = new char[12];
            // Four byte UTF-8 characters [cp >= 0x10000 && cp <= 0x10ffff]
            // Start with "%F-%--%--%--" and fill in the blanks
            dest[0] = '%';
            dest[1] = 'F';
            dest[3] = '%';
            dest[6] = '%';
            dest[9] = '%';
            dest[11] = HEX_DIGITS[cp & 0xF];
            cp >>>= 4;
            dest[10] = HEX_DIGITS[0x8 | (cp & 0x3)];
            cp >>>= 2;
            dest[8] = HEX_DIGITS[cp & 0xF];
            cp >>>= 4;
            dest[7] = HEX_DIGITS[0x8 | (cp & 0x3)];
            cp >>>= 2;
            dest[5] = HEX_DIGITS[cp & 0xF];
            cp >>>= 4;
            dest[4] = HEX_DIGITS[0x8 | (cp & 0x3)];
            cp >>>= 2;
            dest[2] = HEX_DIGITS[cp & 0x7];
            return dest;
        } else {
            // Values above 0x10FFFF are not Unicode code points.
            throw new IllegalArgumentException(
                    "Invalid unicode character value " + cp);
        }
    }

    @Override
    public int findNextUnsafeIndex(CharSequence s, int index, int end) {
        Preconditions.checkNotNull(s);
        for (; index < end; index++) {
            char c = s.charAt(index);
            if (c >= safeOctets.length || !safeOctets[c]) {
                break;
            }
        }
        // Returns end when every char in the range is safe.
        return index;
    }
}
