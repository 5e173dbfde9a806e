package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.graph.ElementOrder;

import java.util.Optional;
import java.util.Set;

@Beta
public interface MultiEdgeGraph<N, E> extends SuccessorsFunction<N>, DirectedNodes<N> {
    Set<N> adjacentNodes(N node);

    Set<E> edges();

    boolean allowsParallelEdges();

    boolean allowsSelfLoops();

    Set<N> nodes();

    Set<E> edgesConnecting(N nodeU, N nodeV);

    Optional<E> edgeConnecting(N nodeU, N nodeV);

    ElementOrder<N> nodeOrder();

    Set<E> incidentEdges(N node);

    EdgeEndpoints<N> edgeEndpoints(E node);

    Set<N> successorNodes(N node);

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();

    E uniqueEdgeConnecting(N nodeU, N nodeV);

    Set<N> predecessorNodes(N node);

    @Override
    Iterable<? extends N> successors2(N node);

    @Override
    Iterable<? extends N> predecessors(N node);

    ElementOrder<E> edgeOrder();

    boolean isDirected();

    boolean hasEdgeConnecting(N nodeU, N nodeV);

    int degree(N node);

    Set<E> incomingEdges(N node);

    int inDegree(N node);

    Set<E> incidentNodes(E node);

    Set<E> outgoingEdges(N node);

    int outDegree(N node);

    SimpleGraph<N> asGraph();
}
