package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.errorprone.annotations.Immutable;

import java.util.Iterator;
import java.util.Map;

@Beta
@Immutable(containerOf = {"N", "E"})
public final class ImmutableNetwork<N, E> extends AbstractNetwork<N, E> {
    
    @Deprecated
    public static <N, E> ImmutableNetwork<N, E> unmodifiableCopy(ImmutableNetwork<N, E> network) {
        return Checks.checkNotNull(network);
    }
    
    public static <N, E> ImmutableNetwork<N, E> copyOf(Network<N, E> network) {
        return (network instanceof ImmutableNetwork)
                ? (ImmutableNetwork<N, E>) network
                : new ImmutableNetwork<N, E>(network);
    }
    
    private ImmutableNetwork(Network<N, E> network) {
        super(
                NetworkBuilder.from(network),
                ImmutableNetwork.<N, E>nodeConnectionsMap(network),
                ImmutableNetwork.<N, E>edgeToNodePairMap(network));
    }
    
    @Override
    public ImmutableGraph<N> asGraph() {
        return new ImmutableGraph<N>(super.asGraph());
    }
    
    private static <N, E> Map<N, NodeConnections<N, E>> nodeConnectionsMap(Network<N, E> graph) {
        ImmutableMap.Builder<N, NodeConnections<N, E>> builder = ImmutableMap.builder();
        Iterator<N> itr = graph.nodes().iterator();
        N nd = null;
        while(itr.hasNext()) {
            nd = itr.next();
            builder.put(nd, nodeConnections(graph, nd));
        }
        return builder.OooO00o();
    }
    
    private static <N, E> Map<E, N> edgeToNodePairMap(Network<N, E> graph) {
        ImmutableMap.Builder<E, N> builder = ImmutableMap.builder();
        for(E e: graph.edges()) {
            builder.put(e, graph.edgeEndpoints(e).nodeU());
        }
        return builder.OooO00o();
    }
    
    private static <N, E> NodeConnections<N, E> nodeConnections(Network<N, E> graph, N node) {
        if (graph.isDirected()) {
            // 有向网络
            Map<E, N> inEdges = Maps.OooOO0(graph.incomingEdges(node), edgeTargetFunction(graph));
            Map<E, N> outEdges = Maps.OooOO0(graph.outgoingEdges(node), edgeSourceFunction(graph));
            int selfLoopCount = graph.edgesConnecting(node, node).size();
            return graph.allowsSelfLoops()
                    ? SoftCachedMultigraph.<N, E>copyOf(inEdges, outEdges, selfLoopCount) // 允许自环
                    : DirectedNodeConnections.copyOf(inEdges, outEdges, selfLoopCount); //不允许自环
        } else {
            // 无向网络
            Map<E, N> adjacentEdges = Maps.OooOO0(graph.incidentEdges(node), edgeOppositeFunction(graph, node));
            return graph.allowsSelfLoops() ? UndirectedMultiNodeConnections.copyOf(adjacentEdges) : UndirectedNodeConnections.copyOf(adjacentEdges);
        }
    }
    
    private static <N, E> FunctionCompat<E, N> edgeTargetFunction(final Network<N, E> graph) {
        return new FunctionCompat<E, N>() {
            @Override
            public N apply(E edge) {
                return graph.edgeEndpoints(edge).target();
            }
        };
    }
    private static <N, E> FunctionCompat<E, N> edgeSourceFunction(final Network<N, E> graph) {
        return new FunctionCompat<E, N>() {
            @Override
            public N apply(E edge) {
                return graph.edgeEndpoints(edge).source();
            }
        };
    }
    
    private static <N, E> FunctionCompat<E, N> edgeOppositeFunction(final Network<N, E> graph, final N node) {
        return new FunctionCompat<E, N>() {
            @Override
            public N apply(E edge) {
                return graph.edgeEndpoints(edge).adjacentNode(node);
            }
        };
    }
}
