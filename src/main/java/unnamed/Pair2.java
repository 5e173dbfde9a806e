/*
 * Immutable two-value holder created through of, with value equality and a hash that treat null
 * parts as equal to each other and combine both parts in order.
 */
package unnamed;

public final class Pair2<A, B> {

    private final A first;

    private final B second;

    private Pair2(A a, B b) {
        this.first = a;
        this.second = b;
    }

    public static <A, B> Pair2<A, B> of(A a, B b) {
        return new Pair2<>(a, b);
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        Pair2<?, ?> pair2 = (Pair2<?, ?>)obj;

        if (first == null) {
            if (pair2.first != null) {
                return false;
            }
        } else if (!first.equals(pair2.first)) {
            return false;
        }

        if (second == null) {
            if (pair2.second != null) {
                return false;
            }
        } else if (!second.equals(pair2.second)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Example: with both parts null the result is 31*31 = 961; with hashes 1 and 2 it is 32,
        // then 31*32+2 = 994, so swapping the parts changes the hash.
        int result = 31 + ((first == null) ? 0 : first.hashCode());
        result = 31 * result + ((second == null) ? 0 : second.hashCode());
        return result;
    }
}
