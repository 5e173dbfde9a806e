/*
 * Maps the nine primitive classes, void included, to their wrapper classes and back. Both maps are
 * filled once in the static initializer and then wrapped as unmodifiable, so the public sets and
 * lookups are read-only. wrap and unwrap return the argument unchanged when it is not in the map,
 * and a null argument fails checkNotNull.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import com.google.common.base.Preconditions;

@GwtIncompatible
public final class PrimitiveWrappers {
   private static final Map<Class<?>, Class<?>> primitiveToWrapper;
   private static final Map<Class<?>, Class<?>> wrapperToPrimitive;

   private PrimitiveWrappers() {
   }

   /**
    * Puts each pair into both maps, keeping the two directions exact inverses.
    */
   private static void putPair(
      Map<Class<?>, Class<?>> primitiveToWrapper, Map<Class<?>, Class<?>> wrapperToPrimitive, Class<?> primitive, Class<?> wrapper
   ) {
      primitiveToWrapper.put(primitive, wrapper);
      wrapperToPrimitive.put(wrapper, primitive);
   }

   public static Set<Class<?>> primitiveTypes() {
      return primitiveToWrapper.keySet();
   }

   public static Set<Class<?>> wrapperTypes() {
      return wrapperToPrimitive.keySet();
   }

   public static boolean isWrapperType(Class<?> type) {
      return wrapperToPrimitive.containsKey(Preconditions.checkNotNull(type));
   }

   public static <T> Class<T> wrap(Class<T> type) {
      Preconditions.checkNotNull(type);
      // The unchecked cast holds because each primitive key maps only to its own wrapper.
      Class<T> wrapped = (Class<T>)primitiveToWrapper.get(type);
      // Example: wrap(int.class) gives Integer.class, while wrap(String.class) returns
      // String.class itself.
      return wrapped == null ? type : wrapped;
   }

   public static <T> Class<T> unwrap(Class<T> type) {
      Preconditions.checkNotNull(type);
      Class<T> unwrapped = (Class<T>)wrapperToPrimitive.get(type);
      // Example: unwrap(Long.class) gives long.class; any class that is not a wrapper comes back
      // unchanged.
      return unwrapped == null ? type : unwrapped;
   }

   static {
      // LinkedHashMap keeps insertion order, so primitiveTypes iterates from boolean to void in
      // the order listed below.
      Map<Class<?>, Class<?>> primToWrap = new LinkedHashMap<>(16);
      Map<Class<?>, Class<?>> wrapToPrim = new LinkedHashMap<>(16);
      putPair(primToWrap, wrapToPrim, boolean.class, Boolean.class);
      putPair(primToWrap, wrapToPrim, byte.class, Byte.class);
      putPair(primToWrap, wrapToPrim, char.class, Character.class);
      putPair(primToWrap, wrapToPrim, double.class, Double.class);
      putPair(primToWrap, wrapToPrim, float.class, Float.class);
      putPair(primToWrap, wrapToPrim, int.class, Integer.class);
      putPair(primToWrap, wrapToPrim, long.class, Long.class);
      putPair(primToWrap, wrapToPrim, short.class, Short.class);
      putPair(primToWrap, wrapToPrim, void.class, Void.class);
      primitiveToWrapper = Collections.unmodifiableMap(primToWrap);
      wrapperToPrimitive = Collections.unmodifiableMap(wrapToPrim);
   }
}
