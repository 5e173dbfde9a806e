package unnamed;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/** Creates objects of classes named at run time: a class is imported once by its full name, then named by its simple name. */
public final class ReflectUtils {
    private static final Map<String, Class<?>> CLASSES = new HashMap<>();

    private ReflectUtils() {
    }

    public static synchronized void importClass(String className) throws ClassNotFoundException {
        Class<?> clazz = Class.forName(className);
        CLASSES.put(clazz.getSimpleName(), clazz);
    }

    public static Object newInstance(String name, Object... args) throws Throwable {
        Class<?> clazz;
        synchronized (ReflectUtils.class) {
            clazz = CLASSES.get(name);
        }
        if (clazz == null) {
            clazz = Class.forName(name);
        }
        for (Constructor<?> constructor : clazz.getConstructors()) {
            if (fits(constructor.getParameterTypes(), args)) {
                return constructor.newInstance(args);
            }
        }
        throw new NoSuchMethodException("no constructor of " + clazz.getName() + " takes these arguments");
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i].isPrimitive() ? boxed(types[i]) : types[i];
            if (args[i] != null && !type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> boxed(Class<?> primitive) {
        if (primitive == int.class) return Integer.class;
        if (primitive == long.class) return Long.class;
        if (primitive == boolean.class) return Boolean.class;
        if (primitive == double.class) return Double.class;
        if (primitive == float.class) return Float.class;
        if (primitive == short.class) return Short.class;
        if (primitive == byte.class) return Byte.class;
        return Character.class;
    }
}
