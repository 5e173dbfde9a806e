/*
 * Declares a graph contract whose nodes can be joined by distinct edge objects, with queries for
 * nodes, edges, incidence, degrees and ordering. It extends SuccessorsFunction and Guava's
 * PredecessorsFunction and overrides their methods. Implementations are expected to supply equals
 * and hashCode, to answer both Set and Optional forms of edge lookup between two nodes, and to
 * give a node-only Graph view through asGraph.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.graph.ElementOrder;

import java.util.Optional;
import java.util.Set;
import com.google.common.graph.PredecessorsFunction;
import com.google.common.graph.EndpointPair;
import com.google.common.graph.Graph;

@Beta
public interface MultiEdgeGraph<N, E> extends SuccessorsFunction<N>, PredecessorsFunction<N> {
    Set<N> adjacentNodes(N node);

    Set<E> edges();

    boolean allowsParallelEdges();

    boolean allowsSelfLoops();

    Set<N> nodes();

    Set<E> edgesConnecting(N nodeU, N nodeV);

    Optional<E> edgeConnecting(N nodeU, N nodeV);

    ElementOrder<N> nodeOrder();

    Set<E> incidentEdges(N node);

    Set<E> adjacentEdges(E edge);

    EndpointPair<N> edgeEndpoints(E node);

    Set<N> successorNodes(N node);

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();

    /**
     * Unlike edgeConnecting, this returns the edge type directly rather than an Optional.
     */
    E uniqueEdgeConnecting(N nodeU, N nodeV);

    Set<N> predecessorNodes(N node);

    @Override
    Iterable<? extends N> successors(N node);

    @Override
    Iterable<? extends N> predecessors(N node);

    ElementOrder<E> edgeOrder();

    boolean isDirected();

    boolean hasEdgeConnecting(N nodeU, N nodeV);

    int degree(N node);

    Set<E> incomingEdges(N node);

    int inDegree(N node);

    Set<N> incidentNodes(E node);

    Set<E> outgoingEdges(N node);

    int outDegree(N node);

    Graph<N> asGraph();
}
