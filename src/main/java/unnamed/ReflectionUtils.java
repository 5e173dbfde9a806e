/*
 * Reads an int by invoking a static no-argument method, and a String from a static field, both
 * found by reflection with names from StringDecoder.decode. Each read prints the stack trace of
 * any exception and returns its fallback.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射工具类
 */
public class ReflectionUtils {

    /**
     * 反射调用
     */
    public static int getReflectiveInt() {
        // Stays -1 if the class lookup, method lookup, invocation or cast fails.
        Integer value = -1;

        try {
            Class<?> insClass = Class.forName(StringDecoder.decode(""));
            Method declaredMethod = insClass.getDeclaredMethod(StringDecoder.decode(""));
            // Lets a private method be invoked.
            declaredMethod.setAccessible(true);
            value = (Integer) declaredMethod.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * 反射调用
     */
    public static String getReflectiveString() {
        // Fallback returned when the field read fails.
        String value = StringDecoder.decode("");

        try {
            Class<?> insClass = Class.forName(StringDecoder.decode(""));
            Field declaredField = insClass.getDeclaredField(StringDecoder.decode(""));
            declaredField.setAccessible(true);
            value = (String) declaredField.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }
}
