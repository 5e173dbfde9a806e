package unnamed;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterators;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * The edges at one node of an undirected network, each mapped to the node at its other end
 * (Guava's UndirectedNetworkConnections).
 */
public class UndirectedNodeConnections<N, E> implements NodeConnections<N, E> {
    private final Map<E, N> incidentEdgeMap;

    UndirectedNodeConnections(Map<E, N> incidentEdgeMap) {
        this.incidentEdgeMap = incidentEdgeMap;
    }

    public static <N, E> UndirectedNodeConnections<N, E> copyOf(Map<E, N> incidentEdges) {
        return new UndirectedNodeConnections<>(ImmutableMap.copyOf(incidentEdges));
    }

    @Override
    public Set<N> adjacentNodes() {
        return ImmutableSet.copyOf(incidentEdgeMap.values());
    }

    @Override
    public Set<N> sourceNodes() {
        return adjacentNodes();
    }

    @Override
    public Set<N> targetNodes() {
        return adjacentNodes();
    }

    @Override
    public Set<E> edges() {
        return Collections.unmodifiableSet(incidentEdgeMap.keySet());
    }

    @Override
    public Set<E> inEdges() {
        return edges();
    }

    @Override
    public Set<E> outEdges() {
        return edges();
    }

    @Override
    public Set<E> incidentEdges(N node) {
        return new AbstractEdgeSet<E>(incidentEdgeMap, node) {
            @Override
            public int size() {
                return Iterators.size(iterator());
            }
        };
    }

    @Override
    public N adjacentNode(E edge) {
        return incidentEdgeMap.get(edge);
    }
}
