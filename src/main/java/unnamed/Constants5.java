/*
 * Groups string constants into a top-level set and three nested interfaces, plus five integer
 * status codes. Each string is computed at class initialization by passing a literal through
 * StringDecoder.decode. Interface fields are implicitly public static final, so any class can read
 * them directly or by implementing the interface.
 */
package unnamed;

/**
 * 常量接口，统一管理应用中的常量
 */
public interface Constants5 {

    // 值常量
    String VALUE_01 = StringDecoder.decode("");
    String VALUE_02 = StringDecoder.decode("");
    String VALUE_03 = StringDecoder.decode("");
    String VALUE_04 = StringDecoder.decode("");
    String VALUE_05 = StringDecoder.decode("");
    String VALUE_06 = StringDecoder.decode("");
    String VALUE_07 = StringDecoder.decode("");
    String VALUE_08 = StringDecoder.decode("");
    String VALUE_09 = StringDecoder.decode("");
    String VALUE_10 = StringDecoder.decode("");
    String VALUE_11 = StringDecoder.decode("");
    String VALUE_12 = StringDecoder.decode("");
    String VALUE_13 = StringDecoder.decode("");
    String VALUE_14 = StringDecoder.decode("");
    String VALUE_15 = StringDecoder.decode("");
    String VALUE_16 = StringDecoder.decode("");
    String VALUE_17 = StringDecoder.decode("");
    String VALUE_18 = StringDecoder.decode("");
    String VALUE_19 = StringDecoder.decode("");
    String VALUE_20 = StringDecoder.decode("");

    /**
     * The decode calls are not compile-time constants, so their values are not inlined into
     * callers. Each nested interface runs its decode calls when it is first initialized, which
     * happens on the first read of one of its fields.
     */
    interface PrimaryValues {
        String ITEM_01 = StringDecoder.decode("");
        String ITEM_02 = StringDecoder.decode("");
        String ITEM_03 = StringDecoder.decode("");
        String ITEM_04 = StringDecoder.decode("");
        String ITEM_05 = StringDecoder.decode("");
        String ITEM_06 = StringDecoder.decode("");
        String ITEM_07 = StringDecoder.decode("");
        String ITEM_08 = StringDecoder.decode("");
        String ITEM_09 = StringDecoder.decode("");
        String ITEM_10 = StringDecoder.decode("");
        String ITEM_11 = StringDecoder.decode("");
        String ITEM_12 = StringDecoder.decode("");
        String ITEM_13 = StringDecoder.decode("");
        String ITEM_14 = StringDecoder.decode("");
    }

    interface ExtraValues {
        String ITEM_01 = StringDecoder.decode("");
        String ITEM_02 = StringDecoder.decode("");
        String ITEM_03 = StringDecoder.decode("");
        String ITEM_04 = StringDecoder.decode("");
    }

    /**
     * 状态码常量
     */
    interface StatusCodes {
        /**
         * These are compile-time constants, so the compiler copies the numbers into every class
         * that reads them; after changing one, those classes must be recompiled.
         */
        int STATUS_1 = 1;
        int STATUS_2 = 2;
        int STATUS_3 = 3;
        int STATUS_4 = 4;
        int STATUS_5 = 5;
    }

    /**
     * The ITEM_ names repeat across the decoded groups, so callers must qualify them with the
     * interface name to tell them apart.
     */
    interface SecondaryValues {
        String ITEM_01 = StringDecoder.decode("");
        String ITEM_02 = StringDecoder.decode("");
        String ITEM_03 = StringDecoder.decode("");
        String ITEM_04 = StringDecoder.decode("");
        String ITEM_05 = StringDecoder.decode("");
        String ITEM_06 = StringDecoder.decode("");
        String ITEM_07 = StringDecoder.decode("");
        String ITEM_08 = StringDecoder.decode("");
        String ITEM_09 = StringDecoder.decode("");
        String ITEM_10 = StringDecoder.decode("");
        String ITEM_11 = StringDecoder.decode("");
        String ITEM_12 = StringDecoder.decode("");
        String ITEM_13 = StringDecoder.decode("");
        String ITEM_14 = StringDecoder.decode("");
        String ITEM_15 = StringDecoder.decode("");
        String ITEM_16 = StringDecoder.decode("");
    }
}
