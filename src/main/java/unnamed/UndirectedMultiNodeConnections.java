package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * The edges at one node of an undirected network that allows parallel edges (Guava's UndirectedMultiNetworkConnections).
 */
public final class UndirectedMultiNodeConnections<N, E> extends UndirectedNodeConnections<N, E> {
    private UndirectedMultiNodeConnections(Map<E, N> incidentEdgeMap) {
        super(incidentEdgeMap);
    }

    public static <N, E> UndirectedMultiNodeConnections<N, E> copyOf(Map<E, N> incidentEdges) {
        return new UndirectedMultiNodeConnections<>(ImmutableMap.copyOf(incidentEdges));
    }
}
