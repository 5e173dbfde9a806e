/*
 * Static helpers for combining Matcher2 predicates: and, or and negate wrap matchers in combinator
 * objects, while the test methods evaluate the same logic directly on a value.
 */
package unnamed;

import java.util.Objects;

public final class PredicateUtils {
    
    public static Matcher2 and(Matcher2 self, Matcher2 other) {
        // Only the second matcher is null-checked, and it is checked up front.
        Objects.requireNonNull(other);
        return new AndPredicate(self, other);
    }

    public static boolean testAnd(Matcher2 first, Matcher2 second, Object value) {
        // Short-circuits, so second is never tested once first rejects.
        return first.test(value) && second.test(value);
    }
    
    public static Matcher2 negate(Matcher2 self) {
        return new PredicateWrapper(self);
    }

    public static boolean testNegate(Matcher2 matcher, Object value) {
        return !matcher.test(value);
    }

    public static Matcher2 or(Matcher2 self, Matcher2 other) {
        Objects.requireNonNull(other);
        return new OrPredicate(self, other);
    }

    public static boolean testOr(Matcher2 first, Matcher2 second, Object value) {
        // Here second is tested only when first rejects.
        return first.test(value) || second.test(value);
    }
}
