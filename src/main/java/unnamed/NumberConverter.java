/*
 * Converts loosely typed values to Integer, Long or String. toInteger and toLong return null for
 * null, "", "null" and "NULL". They accept numbers, booleans and numeric strings with commas
 * removed, and throw IllegalArgumentException for anything else. The OrThrow forms rethrow any
 * failure with the key and the value in the message.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class NumberConverter {
    /**
     * 转成Int，不能转的抛出异常
     */
    public static int toIntOrThrow(Object result, String key) throws IllegalArgumentException {
        try {
            // A null result from toInteger cannot unbox to int, so it throws; the catch turns that
            // into IllegalArgumentException, which means null input throws here.
            return toInteger(result);
        } catch (Exception ex) {
            throw new IllegalArgumentException(key + "：" + result);
        }
    }

    /**
     * 转成Integer，不能转的抛出异常；为null或空串时返回null；
     */
    public static Integer toInteger(Object result) throws IllegalArgumentException {
        if (result == null) {
            return null;
        } else {
            if (result instanceof Integer) {
                return (Integer) result;
            } else if (result instanceof Number) {
                // Narrowing truncates: 3.9 becomes 3, and a long beyond the int range wraps.
                return ((Number) result).intValue();
            } else if (result instanceof String) {
                String resultStr = (String) result;
                if (resultStr.length() == 0 || "null".equals(resultStr) || "NULL".equals(resultStr)) {
                    return null;
                }
                // Commas are stripped unless the string starts with one; "1,234" becomes 1234. A
                // string like ",5" keeps its comma and parseInt throws NumberFormatException,
                // which is an IllegalArgumentException.
                int start = resultStr.indexOf(',');
                if (start != 0) {
                    resultStr = resultStr.replaceAll(",", "");
                }
                return Integer.parseInt(resultStr);
            } else if (result instanceof Boolean) {
                return (Boolean) result ? 1 : 0;
            } else if (result instanceof Map) {
                Map m = ((Map) result);
                // Only a two-key map with exactly these keys is accepted. The second value in the
                // map's iteration order is converted, and other maps fall through to the
                // exception.
                if (m.size() == 2 && m.containsKey("andIncrement") && m.containsKey("andDecrement")) {
                    Iterator it = m.values().iterator();
                    it.next();
                    return toInteger(it.next());
                }
            }
        }
        throw new IllegalArgumentException("can not cast to int, value : " + result);
    }

    /**
     * 转成Long，为null或空串时返回null，解析错误时抛出异常；
     */
    public static Long toLong(Object o) throws IllegalArgumentException {
        if (o == null) {
            return null;
        } else {
            if (o instanceof Long) {
                return (Long) o;
            } else if (o instanceof Number) {
                // Fractions are dropped, so 2.7 becomes 2.
                return ((Number) o).longValue();
            } else if (o instanceof Boolean) {
                return ((Boolean) o) ? 1l : 0l;
            } else if (o instanceof String) {
                String itemStr = (String) o;
                if (itemStr.length() == 0 || "null".equals(itemStr) || "NULL".equals(itemStr)) {
                    return null;
                }
                int start = itemStr.indexOf(',');
                if (start != 0) {
                    itemStr = itemStr.replaceAll(",", "");
                }
                return Long.parseLong(itemStr);
            }
            // Other types are parsed through toString. On failure, only the original message is
            // kept.
            try {
                return Long.parseLong(o.toString());
            } catch (Exception ex) {
                throw new IllegalArgumentException(ex.getMessage());
            }
        }
    }


    /**
     * 转成Long，不能转的抛出异常；为null或空串时返回null；
     */
    public static Long toLongOrThrow(Object result, String key) throws IllegalArgumentException {
        try {
            // toLong returns a boxed Long, so null passes through as null here, unlike
            // toIntOrThrow.
            return toLong(result);
        } catch (Exception ex) {
            throw new IllegalArgumentException(key + "：" + result);
        }
    }


    public static String toStringOrNull(Object result) {
        if (result == null) return null;
        else return result.toString();
    }
}
