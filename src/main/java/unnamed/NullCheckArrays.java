package unnamed;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

/**
 * Helper methods for checking for null elements. The methods return their
 * inputs so they can be used around arrays when they are initialized.
 *
 * <pre>{@code
 * String[] someArray = checkNonNullArray(new String[] {"A", "B"});
 * }</pre>
 */
public final class NullCheckArrays {

    private NullCheckArrays() {
        throw new AssertionError("shouldn't be instantiated");
    }

    @EnsuresNonNull("#1")
    public static <T> T[] checkNonNullArray(final T[] array) {
        checkNonNullElements(array);
        return array;
    }

    @EnsuresNonNull("#1")
    public static <T> T[][] checkNonNullArray2D(final T[][] array) {
        checkNonNullElements(array);
        return array;
    }

    @EnsuresNonNull("#1")
    public static <T> T[][][][] checkNonNullArray4D(final T[][][][] array) {
        checkNonNullElements(array);
        return array;
    }

    @EnsuresNonNull("#1")
    public static <T> T[][][] checkNonNullArray3D(final T[][][] array) {
        checkNonNullElements(array);
        return array;
    }

    @EnsuresNonNull("#1")
    public static <T> T[][][][][] checkNonNullArray5D(final T[][][][][] array) {
        checkNonNullElements(array);
        return array;
    }

    @EnsuresNonNull("#1")
    public static <T> T checkNonNull(final T obj) {
        return obj;
    }

    /**
     * Check the elements of the given array for null elements. Elements that are themselves
     * arrays of objects are checked recursively.
     *
     * @param array Array to process.
     */
    private static <T> T[] checkNonNullElements(final T[] array) {
        for (int i = 0; i < array.length; i++) {
            checkElement(array[i]);
        }
        return array;
    }

    private static void checkElement(final Object element) {

        // recursively check arrays
        final Class<?> componentType = element.getClass().getComponentType();
        if (componentType != null && !componentType.isPrimitive()) {
            checkNonNullElements((Object[]) element);
        }
    }
}
