package unnamed;

import com.google.common.graph.ElementOrder;
import com.google.common.graph.EndpointPair;

import java.util.Optional;
import java.util.Set;

/**
 * The queries a network of nodes and edges answers (Guava's AbstractNetwork, in the form the forwarding network
 * overrides them).
 */
public abstract class AbstractGraph<N, E> {
    public abstract boolean isDirected();

    public abstract Iterable<? extends N> successors(N node);

    public abstract Iterable<? extends N> predecessors(N node);

    public abstract Set<E> edges();

    public abstract boolean hasEdgeConnecting(N nodeU, N nodeV);

    public abstract int degree(N node);

    public abstract boolean allowsSelfLoops();

    public abstract ElementOrder<N> nodeOrder();

    public abstract int inDegree(N node);

    public abstract Set<N> adjacentNodes(N node);

    public abstract Set<E> incidentEdges(N node);

    public abstract Set<N> nodes();

    public abstract int outDegree(N node);

    public abstract Set<E> outEdges(N node);

    public abstract Set<E> adjacentEdges(E edge);

    public abstract boolean allowsParallelEdges();

    public abstract Set<E> edgesConnecting(N nodeU, N nodeV);

    public abstract Optional<E> edgeConnecting(N nodeU, N nodeV);

    public abstract EndpointPair<N> incidentNodes(E edge);

    public abstract E edgeValue(N nodeU, N nodeV);

    public abstract ElementOrder<E> edgeOrder();

    public abstract Set<E> inEdges(N node);

    public abstract Set<N> successorNodes(N node);

    public abstract Set<N> predecessorNodes(N node);
}
