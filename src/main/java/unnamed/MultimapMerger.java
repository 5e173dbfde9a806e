/*
 * Merges Guava multimaps in reductions: apply adds all of m2's entries into m1 and returns m1,
 * mutating the first argument.
 */
package unnamed;

import com.google.common.collect.Multimaps;

import java.util.function.BinaryOperator;
import com.google.common.collect.Multimap;

public final class MultimapMerger implements BinaryOperator<Multimap> {
    public static final MultimapMerger INSTANCE = new MultimapMerger();

    // 将第二个合并进第一个，并返回第一个
    @Override
    public final Multimap apply(Multimap m1, Multimap m2) {
        m1.putAll(m2);
        return m1;
    }

}
