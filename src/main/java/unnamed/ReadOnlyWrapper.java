/*
 * Static helper whose asReadOnly passes a node to BoundsNodes.wrap with false, 1 and null.
 */
package unnamed;

public final class ReadOnlyWrapper {

    public static final BoundsNode asReadOnly(BoundsNode node) {
        return asReadOnlyImpl(node);
    }

    private static final BoundsNode asReadOnlyImpl(final BoundsNode node) {
        return BoundsNodes.wrap(node, false, 1, null);
    }
}
