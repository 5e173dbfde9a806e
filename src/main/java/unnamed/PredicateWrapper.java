/*
 * Wraps a Matcher2, and test passes the delegate and the tested object to
 * PredicateUtils.testNegate. The and, or and negate methods build composites around this wrapper
 * through PredicateUtils.
 */
package unnamed;

public final class PredicateWrapper implements Matcher2 {
    public final Matcher2 delegate;

    public PredicateWrapper(Matcher2 matcher2) {
        this.delegate = matcher2;
    }

    @Override
    public Matcher2 and(Matcher2 matcher2) {
        return PredicateUtils.and(this, matcher2);
    }

    @Override
    public Matcher2 or(Matcher2 matcher2) {
        return PredicateUtils.or(this, matcher2);
    }

    @Override
    public Matcher2 negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public final boolean test(Object obj) {
        return PredicateUtils.testNegate(this.delegate, obj);
    }
}
