package unnamed;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterators;

import java.util.Map;
import java.util.Set;

/**
 * The edges at one node of a directed network without parallel edges (Guava's DirectedNetworkConnections).
 */
public final class DirectedNodeConnections<N, E> extends AbstractNetwork2<N, E> {
    private DirectedNodeConnections(Map<E, N> inEdges, Map<E, N> outEdges, int selfLoopCount) {
        super(inEdges, outEdges, selfLoopCount);
    }

    public static <N, E> DirectedNodeConnections<N, E> copyOf(Map<E, N> inEdges, Map<E, N> outEdges, int selfLoopCount) {
        return new DirectedNodeConnections<>(ImmutableMap.copyOf(inEdges), ImmutableMap.copyOf(outEdges), selfLoopCount);
    }

    @Override
    public Set<N> sourceNodes() {
        return ImmutableSet.copyOf(targetEdgeMap.values());
    }

    @Override
    public Set<N> targetNodes() {
        return ImmutableSet.copyOf(sourceEdgeMap.values());
    }

    @Override
    public Set<E> incidentEdges(N node) {
        return new AbstractEdgeSet<E>(targetEdgeMap, node) {
            @Override
            public int size() {
                return Iterators.size(iterator());
            }
        };
    }
}
