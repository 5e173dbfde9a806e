/*
 * Builds an immutable network from any MultiEdgeGraph by precomputing, for each node, a
 * NodeConnections object that maps each of its edges to the node at the other end. It also builds
 * a map from each edge to one endpoint, and hands both, with a builder taken from the source, to
 * AbstractNetwork. The NodeConnections class is picked from the source's directedness and whether
 * it allows parallel edges. The three FunctionCompat factories supply the endpoint lookups that
 * fill those per-node maps.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.errorprone.annotations.Immutable;

import java.util.Iterator;
import java.util.Map;
import com.google.common.base.Preconditions;

@Beta
@Immutable(containerOf = {"N", "E"})
public final class ImmutableNetwork<N, E> extends AbstractNetwork<N, E> {
    
    @Deprecated
    public static <N, E> ImmutableNetwork<N, E> unmodifiableCopy(ImmutableNetwork<N, E> network) {
        return Preconditions.checkNotNull(network);
    }
    
    public static <N, E> ImmutableNetwork<N, E> copyOf(MultiEdgeGraph<N, E> network) {
        // An argument that is already an ImmutableNetwork is returned as is, so copying it again
        // costs nothing.
        return (network instanceof ImmutableNetwork)
                ? (ImmutableNetwork<N, E>) network
                : new ImmutableNetwork<N, E>(network);
    }
    
    private ImmutableNetwork(MultiEdgeGraph<N, E> network) {
        super(
                NetworkBuilder.from(network),
                ImmutableNetwork.<N, E>nodeConnectionsMap(network),
                ImmutableNetwork.<N, E>edgeToNodePairMap(network));
    }
    
    @Override
    public ImmutableGraph<N> asGraph() {
        // A new ImmutableGraph wrapper is made on every call, around the superclass's graph view.
        return new ImmutableGraph<N>(super.asGraph());
    }
    
    private static <N, E> Map<N, NodeConnections<N, E>> nodeConnectionsMap(MultiEdgeGraph<N, E> graph) {
        // One entry per node, in nodes() order; ImmutableMap.Builder throws on null or duplicate
        // keys.
        ImmutableMap.Builder<N, NodeConnections<N, E>> builder = ImmutableMap.builder();
        Iterator<N> itr = graph.nodes().iterator();
        N nd = null;
        while(itr.hasNext()) {
            nd = itr.next();
            builder.put(nd, nodeConnections(graph, nd));
        }
        return builder.build();
    }
    
    private static <N, E> Map<E, N> edgeToNodePairMap(MultiEdgeGraph<N, E> graph) {
        ImmutableMap.Builder<E, N> builder = ImmutableMap.builder();
        for(E e: graph.edges()) {
            // Each edge maps only to nodeU() of its endpoint pair, not to both ends.
            builder.put(e, graph.edgeEndpoints(e).nodeU());
        }
        return builder.build();
    }
    
    private static <N, E> NodeConnections<N, E> nodeConnections(MultiEdgeGraph<N, E> graph, N node) {
        if (graph.isDirected()) {
            // 有向网络
            Map<E, N> inEdges = Maps.asMap(graph.incomingEdges(node), edgeSourceFunction(graph)::apply);
            Map<E, N> outEdges = Maps.asMap(graph.outgoingEdges(node), edgeTargetFunction(graph)::apply);
            // Self-loops are counted through edgesConnecting(node, node); for example, a node with
            // two self-loops passes 2.
            int selfLoopCount = graph.edgesConnecting(node, node).size();
            return graph.allowsParallelEdges()
                    ? SoftCachedMultigraph.<N, E>copyOf(inEdges, outEdges, selfLoopCount) // 允许平行边
                    : DirectedNodeConnections.copyOf(inEdges, outEdges, selfLoopCount); //不允许平行边
        } else {
            // 无向网络
            Map<E, N> adjacentEdges = Maps.asMap(graph.incidentEdges(node), edgeOppositeFunction(graph, node)::apply);
            return graph.allowsParallelEdges() ? UndirectedMultiNodeConnections.copyOf(adjacentEdges) : UndirectedNodeConnections.copyOf(adjacentEdges);
        }
    }
    
    private static <N, E> FunctionCompat<E, N> edgeTargetFunction(final MultiEdgeGraph<N, E> graph) {
        return new FunctionCompat<E, N>() {
            @Override
            public N apply(E edge) {
                return graph.edgeEndpoints(edge).target();
            }
        };
    }
    private static <N, E> FunctionCompat<E, N> edgeSourceFunction(final MultiEdgeGraph<N, E> graph) {
        return new FunctionCompat<E, N>() {
            @Override
            public N apply(E edge) {
                return graph.edgeEndpoints(edge).source();
            }
        };
    }
    
    private static <N, E> FunctionCompat<E, N> edgeOppositeFunction(final MultiEdgeGraph<N, E> graph, final N node) {
        return new FunctionCompat<E, N>() {
            @Override
            public N apply(E edge) {
                return graph.edgeEndpoints(edge).adjacentNode(node);
            }
        };
    }
}
