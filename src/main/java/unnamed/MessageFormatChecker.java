/*
 * Validates java.text.MessageFormat patterns and derives, for each argument index, the
 * I18nConversionCategory an argument must satisfy. computeCategories first lets MessageFormat
 * reject malformed patterns. PatternParser then turns the pattern into one FormatElement per
 * placeholder, and the categories of repeated indexes are intersected. isFormatCompatible and
 * isValidFormat are built on computeCategories. PatternParser keeps its intermediate results in
 * static fields that each parseFormats call resets, so only one parse may run at a time.
 */
package unnamed;

import java.text.ChoiceFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.checkerframework.checker.i18nformatter.qual.I18nChecksFormat;
import org.checkerframework.checker.i18nformatter.qual.I18nConversionCategory;
import org.checkerframework.checker.i18nformatter.qual.I18nValidFormat;

/** 消息格式串检查、计算函数。 */
public class MessageFormatChecker {

  /**
   * 计算格式动作所需的类型。
   *
   * @param format 格式字符串。
   * @return 每个参数的转化类型。
   * @throws IllegalFormatException 如果格式字符串是非法的。
   */
  public static I18nConversionCategory[] computeCategories(String format)
      throws IllegalFormatException {
    // MessageFormat's own parser runs first, so malformed patterns fail with its
    // IllegalArgumentException before the custom scan.
    checkMessageFormat(format);

    FormatElement[] elements = PatternParser.parseFormats(format);

    // 用来处理 `format` 类型不明的情况，如 `"{0} {0, number}"`。
    Map<Integer, I18nConversionCategory> categorySet =
        new HashMap<Integer, I18nConversionCategory>();

    // Starting at -1 makes a pattern without placeholders, such as "abc", yield an empty array.
    int maxIndex = -1;
    for (FormatElement element : elements) {
      final int index = element.index;
      // The first use of an index intersects with UNUSED, which keeps the element's category.
      // Later uses narrow it: for "{0} {0,number}", GENERAL then NUMBER leaves NUMBER for index 0.
      categorySet.put(
          index,
          I18nConversionCategory.intersect(
              element.category,
              (categorySet.containsKey(index) ? categorySet.get(index) : I18nConversionCategory.UNUSED)));
      maxIndex = Math.max(maxIndex, index);
    }

    // There is one slot for every index up to the largest one, and indexes never used get UNUSED.
    // For example, "{2}" gives [UNUSED, UNUSED, GENERAL].
    I18nConversionCategory[] sortedElements = new I18nConversionCategory[maxIndex + 1];
    for (int i = 0; i <= maxIndex; ++i) {
      sortedElements[i] =
          (categorySet.containsKey(i)
              ? categorySet.get(i)
              : I18nConversionCategory.UNUSED);
    }

    return sortedElements;
  }

  /**
   * 检查给定的参数是否符合要求。
   *
   * @param format 格式字符串。
   * @param types 对每个参数的期望类型。
   * @return true 格式字符串对于给定的参数合适，false 给定的参数与格式字符串不符合。
   */
  @I18nChecksFormat
  public static boolean isFormatCompatible(
      String format, I18nConversionCategory... types) {
    // An invalid pattern throws here instead of returning false.
    I18nConversionCategory[] categories = computeCategories(format);

    // The counts must match exactly, gap slots included: "{1}" needs two types.
    if (categories.length != types.length) {
      return false;
    }

    for (int i = 0; i < types.length; ++i) {
      // Each supplied type must lie within the category the pattern needs; for example, NUMBER
      // fits a GENERAL slot.
      if (!I18nConversionCategory.isSubsetOf(types[i], categories[i])) {
        return false;
      }
    }
    return true;
  }

  /**
   * 检测给定的字符串是否是合法的格式串。
   *
   * @param format 给定的字符创
   * @return 给定的字符串是否是合法的格式串。
   * @see #checkMessageFormat(String)
   */
  @I18nValidFormat
  public static boolean isValidFormat(String format) {
    // Any exception raised while computing categories marks the pattern as invalid.
    try {
      computeCategories(format);
    } catch (Exception e) {
      return false;
    }
    return true;
  }

  /**
   * 判断对于给定的格式是否符合要求。
   *
   * @param format 需要检测的格式
   * @throws IllegalArgumentException 如果格式不合法。
   */
  public static void checkMessageFormat(String format) throws IllegalFormatException {
    // The null argument array is only used to make MessageFormat parse the pattern; the formatted
    // result is discarded.
    MessageFormat.format(format, (Object[]) null);
  }

  /** 对格式串中格式的信息。 */
  public static class FormatElement {
    /** 持有的参数下标。 */
    public int index;

    public I18nConversionCategory category;

    /**
     * Pairs one placeholder's argument number with its category. parseFormats creates one of these
     * per placeholder, in the order the placeholders appear.
     */
    public FormatElement(int index, I18nConversionCategory category) {
      this.index = index;
      this.category = category;
    }

    @Override
    public String toString() {
      return category.toString() + "(index: " + index + ")";
    }
  }

  /** 解析格式串。 */
  public static class PatternParser {

    /**
     * Holds the occurrence number of the last placeholder added, or -1 before any. It is reset to
     * -1 when an unclosed placeholder is found, and restored to its previous value when a
     * subformat check fails.
     */
    public static int currentArgumentIndex;

    private static Locale locale;

    private static List<I18nConversionCategory> categories;

    private static List<Integer> argumentIndexes;

    /**
     * Counts the placeholders closed so far. categories and argumentIndexes each gain exactly one
     * entry per closed placeholder, so all three stay aligned.
     */
    private static int argumentCount;

    /**
     * The scanner states double as indexes into the segment array: 0 is literal text, 1 the
     * argument number, 2 the type and 3 the style. MAX_ARG_SLOTS stops advancing at the style
     * part.
     */
    private static final int STATE_LITERAL = 0;
    private static final int STATE_ARGUMENT = 1;
    private static final int STATE_TYPE = 2;
    private static final int MAX_ARG_SLOTS = 3;

    /**
     * These are positions in TYPE_NAMES and NUMBER_STYLE_NAMES, as returned by indexOfKeyword.
     */
    private static final int NONE_INDEX = 0;
    private static final int NUMBER_TYPE_INDEX = 1;
    private static final int DATE_TYPE_INDEX = 2;
    private static final int TIME_TYPE_INDEX = 3;
    private static final int CHOICE_TYPE_INDEX = 4;

    private static final int EMPTY_INDEX = 0;
    private static final int CURRENCY_STYLE_INDEX = 1;
    private static final int PERCENT_STYLE_INDEX = 2;
    private static final int INTEGER_STYLE_INDEX = 3;

    private static final String[] TYPE_NAMES = {"", "number", "date", "time", "choice"};
    private static final String[] NUMBER_STYLE_NAMES = {"", "currency", "percent", "integer"};
    private static final String[] DATE_STYLE_NAMES = {"", "short", "medium", "long", "full"};

    private PatternParser() {}

    /**
     * 扫描格式串。
     *
     * <p>将结果存于静态成员变量 categories, argumentIndexes 和 argumentCount。
     *
     * @param pattern 格式串。
     */
    private static void scanPattern(String pattern) {

      // Only the literal segment exists at first. The argument, type and style builders are
      // created when their state is entered and cleared after each placeholder, so missing parts
      // read as "" in addSegment.
      StringBuilder[] segments = new StringBuilder[MAX_ARG_SLOTS + 1];
      segments[0] = new StringBuilder();

      // Counts braces opened inside a placeholder, for example in a choice subformat, so that only
      // the matching outer } closes it.
      int bracketCount = 0;
      boolean inQuote = false;

      argumentCount = 0;
      currentArgumentIndex = -1;

      int state = STATE_LITERAL;
      for (int i = 0; i < pattern.length(); ++i) {
        char c = pattern.charAt(i);
        if (state == STATE_LITERAL) {
          // A doubled quote stands for one literal quote, while a single quote toggles quoting. A
          // quoted { does not start a placeholder.
          if (c == '\'') {
            if (i + 1 < pattern.length() && pattern.charAt(i + 1) == '\'') {
              segments[state].append(c);
              ++i;
            } else {
              inQuote = !inQuote;
            }
          } else if (c == '{' && !inQuote) {
            state = STATE_ARGUMENT;
            if (segments[STATE_ARGUMENT] == null) {
              segments[STATE_ARGUMENT] = new StringBuilder();
            }
          } else {
            segments[state].append(c);
          }
        } else if (inQuote) {
          // Inside a placeholder, quoted text is copied verbatim, quotes included, until the
          // closing quote.
          segments[state].append(c);
          if (c == '\'') {
            inQuote = false;
          }
        } else if (c != ' ') {
          // Spaces are handled by the branches below; every other character outside quotes goes
          // through this switch.
          switch (c) {
            case '\'':
              segments[state].append(c);
              inQuote = true;
              break;
            // A comma moves from the argument part to the type part, then to the style part. Later
            // commas stay in the style text, so "{0,number,#,##0}" gets the style "#,##0".
            case ',':
              if (state < MAX_ARG_SLOTS) {
                state += 1;
                if (segments[state] == null) {
                  segments[state] = new StringBuilder();
                }
              } else {
                segments[state].append(c);
              }
              break;
            case '{':
              ++bracketCount;
              segments[state].append(c);
              break;
            case '}':
              // The outer } records the placeholder under occurrence number argumentCount, then
              // clears parts 1 to 3 for the next one.
              if (bracketCount == 0) {
                state = STATE_LITERAL;
                addSegment(i, argumentCount++, segments);
                segments[STATE_ARGUMENT] = null;
                segments[STATE_TYPE] = null;
                segments[STATE_TYPE + 1] = null;
              } else {
                --bracketCount;
                segments[state].append(c);
              }
              break;
            default:
              segments[state].append(c);
              break;
          }
        } else if (state == STATE_TYPE) {
          // A space in the type part is kept only once the type name has begun, so leading spaces
          // vanish. Spaces in the argument and style parts are kept.
          if (segments[STATE_TYPE].length() > 0) {
            segments[state].append(c);
          }
        } else {
          segments[state].append(c);
        }
      }

      // A pattern that ends inside a placeholder, such as "a {0", throws.
      if (bracketCount == 0 && state != STATE_LITERAL) {
        currentArgumentIndex = -1;
        throw new IllegalArgumentException("Unmatched braces in the pattern");
      }
    }

    /**
     * Tries an exact match first and returns -1 when nothing matches. For example, " Number "
     * finds no exact match, becomes "number" and returns 1.
     */
    private static final int indexOfKeyword(String str, String[] keywords) {
      for (int i = 0; i < keywords.length; ++i) {
        if (str.equals(keywords[i])) {
          return i;
        }
      }

      // The second pass runs only when trim or toLowerCase returned a different String object.
      String lowerStr = str.trim().toLowerCase(Locale.ROOT);
      if (lowerStr != str) {
        for (int i = 0; i < keywords.length; ++i) {
          if (lowerStr.equals(keywords[i])) {
            return i;
          }
        }
      }

      return -1;
    }

    /**
     * 将扫描解析到的参数信息加入 categories 和 argumentIndexes 中。
     *
     * @param from 当前扫描位置
     */
    private static void addSegment(int from, int index, StringBuilder[] segments) {
      // Parts never reached become "", so for "{0}" both the type and the style are empty.
      String[] segmentStrings = new String[segments.length];
      for (int i = 0; i < segments.length; ++i) {
        StringBuilder segment = segments[i];
        segmentStrings[i] = (segment == null) ? "" : segment.toString();
      }
      int argumentIndex;
      try {
        // The argument part must be a decimal integer; "{x}" throws, with the
        // NumberFormatException as cause.
        argumentIndex = Integer.parseInt(segmentStrings[STATE_ARGUMENT]);
      } catch (NumberFormatException e) {
        throw new IllegalArgumentException(
            "can't parse argument number: " + segmentStrings[STATE_ARGUMENT], e);
      }
      if (argumentIndex < 0) {
        throw new IllegalArgumentException("negative argument number: " + argumentIndex);
      }
      // oldIndex lets the subformat checks below restore currentArgumentIndex if they fail.
      int oldIndex = currentArgumentIndex;

      currentArgumentIndex = index;
      argumentIndexes.add(argumentIndex);

      I18nConversionCategory category;
      // With no type the category is GENERAL. Otherwise the type name picks the category, and the
      // style part is checked by the matching java.text class.
      if (segmentStrings[STATE_TYPE].length() != 0) {
        int typeIndex = indexOfKeyword(segmentStrings[STATE_TYPE], TYPE_NAMES);
        switch (typeIndex) {
          case NONE_INDEX:
            category = I18nConversionCategory.GENERAL;
            break;
          case NUMBER_TYPE_INDEX:
            // An empty style or a named number style is accepted as is. Any other style must be a
            // valid DecimalFormat pattern under the default FORMAT locale's symbols, such as
            // "#,##0.00"; the created object serves only as that check.
            int mode = indexOfKeyword(segmentStrings[STATE_TYPE + 1], NUMBER_STYLE_NAMES);
            switch (mode) {
              case CURRENCY_STYLE_INDEX:
              case INTEGER_STYLE_INDEX:
              case EMPTY_INDEX:
              case PERCENT_STYLE_INDEX:
                break;
              default:
                try {
                  NumberFormat numberFormat =
                      new DecimalFormat(
                          segmentStrings[STATE_TYPE + 1], DecimalFormatSymbols.getInstance(locale));
                } catch (IllegalArgumentException e) {
                  currentArgumentIndex = oldIndex;
                  throw e;
                }
                break;
            }
            category = I18nConversionCategory.NUMBER;
            break;
          case DATE_TYPE_INDEX:
          case TIME_TYPE_INDEX:
            // An empty or named date style is accepted. Any other style must be accepted by
            // SimpleDateFormat for the locale. Both date and time yield DATE.
            int mode2 = indexOfKeyword(segmentStrings[STATE_TYPE + 1], DATE_STYLE_NAMES);
            if (mode2 < 0 || mode2 >= DATE_STYLE_NAMES.length) {
              try {
                SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat(segmentStrings[STATE_TYPE + 1], locale);
              } catch (IllegalArgumentException e) {
                currentArgumentIndex = oldIndex;
                throw e;
              }
            }
            category = I18nConversionCategory.DATE;
            break;
          case CHOICE_TYPE_INDEX:
            // A choice needs a non-empty subformat that ChoiceFormat accepts. The argument is
            // classed as NUMBER.
            if (segmentStrings[STATE_TYPE + 1].length() == 0) {
              throw new IllegalArgumentException(
                  "Choice Pattern requires Subformat Pattern: " + segmentStrings[STATE_TYPE + 1]);
            }
            try {
              new ChoiceFormat(segmentStrings[STATE_TYPE + 1]);
            } catch (Exception e) {
              currentArgumentIndex = oldIndex;
              throw new IllegalArgumentException(
                  "Choice Pattern incorrect: " + segmentStrings[STATE_TYPE + 1], e);
            }
            category = I18nConversionCategory.NUMBER;
            break;
          // Any other type name, for example "{0,list}", throws.
          default:
            currentArgumentIndex = oldIndex;
            throw new IllegalArgumentException("unknown format type: " + segmentStrings[STATE_TYPE]);
        }
      } else {
        category = I18nConversionCategory.GENERAL;
      }
      categories.add(category);
    }

    /**
     * 扫描格式串，并解析参数信息。
     *
     * @param pattern 需要解析的格式串。
     * @return 返回每个下标的类型。
     */
    public static FormatElement[] parseFormats(String pattern) {
      // The lists and locale are reset on every call before scanning. The elements come out in
      // occurrence order, so one argument index may appear more than once.
      categories = new ArrayList<I18nConversionCategory>();
      argumentIndexes = new ArrayList<Integer>();

      // 使用默认的 `FORMAT` 区域设置。
      locale = Locale.getDefault(Locale.Category.FORMAT);
      scanPattern(pattern);

      int size = argumentCount;
      FormatElement[] fEs = new FormatElement[size];

      for (int i = 0; i < argumentCount; ++i) {
        fEs[i] = new FormatElement(argumentIndexes.get(i), categories.get(i));
      }

      return fEs;
    }
  }
}
