package unnamed;

import com.google.common.graph.ElementOrder;

/**
 * The properties a network is built with (Guava's NetworkBuilder), here taken from an existing network.
 */
public final class NetworkBuilder<N, E> {
    public final boolean directed;
    public final boolean allowsParallelEdges;
    public final boolean allowsSelfLoops;
    public final ElementOrder<N> nodeOrder;
    public final ElementOrder<E> edgeOrder;

    private NetworkBuilder(MultiEdgeGraph<N, E> network) {
        directed = network.isDirected();
        allowsParallelEdges = network.allowsParallelEdges();
        allowsSelfLoops = network.allowsSelfLoops();
        nodeOrder = network.nodeOrder();
        edgeOrder = network.edgeOrder();
    }

    public static <N, E> NetworkBuilder<N, E> from(MultiEdgeGraph<N, E> network) {
        return new NetworkBuilder<>(network);
    }
}
