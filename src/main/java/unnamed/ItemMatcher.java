/*
 * Declares type-equality and subtype checks on ClassProto values, a shared default checker from
 * TypeCheckerProvider, and a nested pairwise AdSettings matcher.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ItemMatcher {

    ItemMatcher DEFAULT = TypeCheckerProvider.DEFAULT.getTypeChecker();

    boolean isEqualType(@NotNull ClassProto type1, @NotNull ClassProto type2);

    boolean isSubtypeOf(@NotNull ClassProto type1, @NotNull ClassProto type2);

    interface PairMatcher {
        boolean matches(@NotNull AdSettings context, @NotNull AdSettings candidate);
    }
}
