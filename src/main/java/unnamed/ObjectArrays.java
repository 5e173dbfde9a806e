package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import com.google.common.base.Preconditions;

/**
 * Static utility methods pertaining to object arrays.
 */
@GwtCompatible(emulated = true)
public final class ObjectArrays {
  private ObjectArrays() {}

  /**
   * Returns a new array of the given length with the specified component type.
   *
   * @param type the component type
   * @param length the length of the new array
   */
  @GwtIncompatible
  public static <T> T[] newArray(Class<T> type, int length) {
    return (T[]) Array.newInstance(type, length);
  }

  /**
   * Returns a new array of the given length with the same type as a reference array.
   *
   * @param reference any array of the desired type
   * @param length the length of the new array
   */
  public static <T> T[] newArray(T[] reference, int length) {
    return com.google.common.collect.ObjectArrays.newArray(reference, length);
  }

  /**
   * Returns {@code element}, throwing a {@link NullPointerException} naming {@code index} if it is
   * {@code null}.
   */
  @CanIgnoreReturnValue
  public static Object checkElementNotNull(Object element, int index) {
    if (element == null) {
      throw new NullPointerException("at index " + index);
    }
    return element;
  }

  /** Checks that every element of {@code array} is non-null and returns the array. */
  @CanIgnoreReturnValue
  public static Object[] checkElementsNotNull(Object... array) {
    return checkElementsNotNull(array, array.length);
  }

  /** Checks that the first {@code length} elements of {@code array} are non-null. */
  @CanIgnoreReturnValue
  public static Object[] checkElementsNotNull(Object[] array, int length) {
    for (int i = 0; i < length; i++) {
      checkElementNotNull(array[i], i);
    }
    return array;
  }

  /**
   * Returns a new array containing the elements of {@code first} followed by the elements of
   * {@code second}, with the given component type.
   */
  @GwtIncompatible
  public static <T> T[] concat(T[] first, T[] second, Class<T> type) {
    T[] result = newArray(type, first.length + second.length);
    System.arraycopy(first, 0, result, 0, first.length);
    System.arraycopy(second, 0, result, first.length, second.length);
    return result;
  }

  /**
   * Returns a fresh array with the first entry being {@code element} followed by the elements of
   * {@code array}.
   */
  public static <T> T[] concat(T element, T[] array) {
    T[] result = newArray(array, array.length + 1);
    result[0] = element;
    System.arraycopy(array, 0, result, 1, array.length);
    return result;
  }

  /** Returns a fresh array containing the contents of {@code array}, plus {@code element}. */
  public static <T> T[] append(T[] array, T element) {
    T[] result = Arrays.copyOf(array, array.length + 1);
    result[array.length] = element;
    return result;
  }

  /**
   * Returns a fresh {@code Object[]} holding the {@code length} elements of {@code original}
   * starting at {@code offset}.
   */
  public static Object[] copyOfRange(Object[] original, int offset, int length) {
    Preconditions.checkPositionIndexes(offset, offset + length, original.length);
    if (length == 0) {
      return new Object[0];
    }
    Object[] copy = new Object[length];
    System.arraycopy(original, offset, copy, 0, length);
    return copy;
  }

  /**
   * Writes the elements of {@code iterable} into {@code array}, in order, starting at index 0.
   * The array is assumed to be large enough to hold the iterable's elements.
   */
  @CanIgnoreReturnValue
  private static Object[] fillArray(Iterable<?> iterable, Object[] array) {
    int index = 0;
    for (Object element : iterable) {
      array[index++] = element;
    }
    return array;
  }

  /**
   * Returns an array containing each of the elements in {@code iterable}, in order. The returned
   * array is of the same length as the iterable's size.
   */
  public static Object[] toArray(Collection<?> c) {
    return fillArray(c, new Object[c.size()]);
  }

  /**
   * Returns an array containing the elements of {@code collection}, written into {@code array} if
   * the collection fits, or into a new array of the same type otherwise. If {@code array} is
   * larger, the entry following the last element is set to {@code null}.
   */
  public static <T> T[] toArray(Collection<?> collection, T[] array) {
    int size = collection.size();
    if (array.length < size) {
      array = newArray(array, size);
    }
    fillArray(collection, array);
    if (array.length > size) {
      array[size] = null;
    }
    return array;
  }

  /**
   * Copies {@code length} elements of {@code src} starting at {@code offset} into {@code dst}, or
   * into a new array of the same type if {@code dst} is too small. If {@code dst} is larger, the
   * entry following the copied elements is set to {@code null}.
   */
  public static <T> T[] copyRangeToArray(Object[] src, int offset, int length, T[] dst) {
    Preconditions.checkPositionIndexes(offset, offset + length, src.length);
    if (dst.length < length) {
      dst = newArray(dst, length);
    } else if (dst.length > length) {
      dst[length] = null;
    }
    System.arraycopy(src, offset, dst, 0, length);
    return dst;
  }

  /** Swaps the elements at indexes {@code i} and {@code j} of {@code array}. */
  public static void swap(Object[] array, int i, int j) {
    Object temp = array[i];
    array[i] = array[j];
    array[j] = temp;
  }
}
