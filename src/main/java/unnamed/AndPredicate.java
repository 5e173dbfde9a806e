package unnamed;

/**
 * Matches when both matchers match.
 */
public final class AndPredicate implements Matcher2 {
    public final Matcher2 first;
    public final Matcher2 second;

    public AndPredicate(Matcher2 first, Matcher2 second) {
        this.first = first;
        this.second = second;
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
        return PredicateUtils.testAnd(this.first, this.second, obj);
    }
}
