/*
 * Collects per-character replacement strings in a map, then flattens them into an array indexed by
 * char code, which CharMapTranslator uses to rewrite strings. maxChar tracks the highest mapped
 * char so the table is just long enough. Characters beyond the table or with a null slot are left
 * unchanged.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.HashMap;
import java.util.Map;
import com.google.common.base.Preconditions;

@Beta
@GwtCompatible
public final class CharReplacerBuilder {
  /**
   * -1 means nothing is mapped yet, so toTable then returns an empty array.
   */
  private int maxChar = -1;
  private final Map<Character, String> entries = new HashMap<>();


  @CanIgnoreReturnValue
  public CharReplacerBuilder putReplacement(char ch, String replacement) {
    // A later put for the same char replaces the earlier string.
    entries.put(ch, Preconditions.checkNotNull(replacement));

    if (ch > maxChar) {
      maxChar = ch;
    }

    return this;
  }


  @CanIgnoreReturnValue
  public CharReplacerBuilder putReplacementAll(char[] chs, String replacement) {
    // Checked up front so a null replacement fails even when chs is empty.
    Preconditions.checkNotNull(replacement);

    for (char ch : chs) {
      putReplacement(ch, replacement);
    }

    return this;
  }

  public char[][] toTable() {
    // Example: mappings for 'a' (97) and '&' (38) give a 98-slot table, with null in every
    // unmapped slot.
    char[][] table = new char[maxChar + 1][];

    for (Map.Entry<Character, String> entry : entries.entrySet()) {
      table[entry.getKey()] = entry.getValue().toCharArray();
    }

    return table;
  }


  public StringTransformer build() {
    return new CharMapTranslator(toTable());
  }


  public static class CharMapTranslator extends CharEscaper {
    private final char[][] table;
    private final int tableLength;

    public CharMapTranslator(char[][] table) {
      this.table = table;
      this.tableLength = table.length;
    }

    @Override
    public String transform(String s) {
      int slen = s.length();

      // Scans for the first char that has a replacement; a string needing none is returned as the
      // same instance, otherwise escapeSlow takes over from that index.
      for(int index = 0; index < slen; ++index) {
        char c = s.charAt(index);
        if (c < this.table.length && this.table[c] != null) {
          return this.escapeSlow(s, index);
        }
      }

      return s;
    }

    @Override
    public char[] escapeChar(char c) {
      // Returning null tells the escaper to keep c as it is.
      return c < this.tableLength ? this.table[c] : null;
    }
  }
}
