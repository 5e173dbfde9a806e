/*
 * Null-tolerant emptiness checks for collections, maps and arrays, plus a reflective
 * all-fields-null test and a null-to-empty string helper.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 集合工具类
 */
public class CollectionUtils {

    /**
     * A null object counts as all-null. Only fields declared by the runtime class are read, static
     * ones included and inherited ones not. A primitive field is boxed and never null, so any int
     * field makes the result false. A field that cannot be read counts as null.
     */
    public static boolean isAllFieldsNull(Object object) {
        if (object == null){
            return true;
        }
        boolean isAllNull = true;
        Field[] fields = object.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            Object o = null;
            try {
                o = field.get(object);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            if (o != null) {
                isAllNull = false;
                break;
            }
        }
        return isAllNull;
    }

    public static boolean isCollectionEmpty(Collection<?> collection){
        return collection == null || collection.isEmpty();
    }

    /**
     * Accepts List<Object> exactly, so a List<String> argument does not compile; isCollectionEmpty
     * accepts any collection.
     */
    public static boolean isListEmpty(List<Object> list){
        return list == null || list.size() == 0;
    }

    public static boolean isMapEmpty(Map<?, ?> map){
        return map == null || map.isEmpty();
    }

    public static boolean hasElements(List<?> list) {
        return list != null && list.size() > 0;
    }

    public static boolean isArrayEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 解决空指针
     */
    public static String nullToEmpty(String origin){
        return null == origin ? "" : origin;
    }
}
