/*
 * Applies one Guava RangeSet operation to each Range of an iterable, in iteration order. Raw
 * parameter types with an unchecked cast let callers pass sets and iterables of any element type.
 */
package unnamed;

import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;

public final class RangeSetUtils {

    @SuppressWarnings("unchecked")
    public static void addAll(RangeSet rangeSet, Iterable ranges) {
        for (Range range : (Iterable<Range>) ranges) {
            // Guava merges each added range with any connected ranges already in the set.
            rangeSet.add(range);
        }
    }

    @SuppressWarnings("unchecked")
    public static void removeAll(
            RangeSet rangeSet, Iterable ranges) {
        for (Range range : (Iterable<Range>) ranges) {
            rangeSet.remove(range);
        }
    }

    @SuppressWarnings("unchecked")
    public static boolean enclosesAll(
            RangeSet rangeSet, Iterable ranges) {
        for (Range range : (Iterable<Range>) ranges) {
            // Stops at the first range not enclosed. An empty iterable never enters the loop and
            // yields true.
            if (!rangeSet.encloses(range)) {
                return false;
            }
        }
        return true;
    }

}
