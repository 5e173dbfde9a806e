/*
 * A generic predicate that can be combined with other matchers through and, or and negate.
 */
package unnamed;

/**
 * 匹配器
 */
public interface Matcher2<T> {
    boolean test(T param);

    Matcher2<T> and(Matcher2<? super T> other);

    Matcher2<T> or(Matcher2<? super T> other);

    Matcher2<T> negate();
}
