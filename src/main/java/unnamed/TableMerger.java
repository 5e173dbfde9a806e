/*
 * Binary operator that never merges: apply always throws IllegalStateException naming both values,
 * and INSTANCE is its shared instance.
 */
package unnamed;

import com.google.common.collect.Tables;

import java.util.function.BinaryOperator;

public final class TableMerger implements BinaryOperator {
    public static final TableMerger INSTANCE = new TableMerger();

    @Override
    public final Object apply(Object obj, Object obj2) {
        throw new IllegalStateException("Conflicting values " + obj + " and " + obj2);
    }
}
