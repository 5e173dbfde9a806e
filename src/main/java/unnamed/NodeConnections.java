package unnamed;

import java.util.Set;

/**
 * The edges at one node of a network and the nodes at their other ends (Guava's NetworkConnections).
 * {@code sourceNodes} are the nodes this node is the source for, {@code targetNodes} the nodes it is the target of.
 */
public interface NodeConnections<N, E> {
    Set<N> adjacentNodes();

    Set<N> sourceNodes();

    Set<N> targetNodes();

    Set<E> edges();

    Set<E> inEdges();

    Set<E> outEdges();

    /** The edges from this node to {@code node}. */
    Set<E> incidentEdges(N node);

    /** The node at the other end of one of this node's edges. */
    N adjacentNode(E edge);
}
