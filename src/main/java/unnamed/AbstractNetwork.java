package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import com.google.common.graph.ElementOrder;
import com.google.common.graph.EndpointPair;
import com.google.common.graph.Graph;
import com.google.common.graph.MutableGraph;
import com.google.common.math.IntMath;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * A network kept as the edge connections of each node plus, for each edge, one of its end nodes
 * (Guava's StandardNetwork).
 */
public abstract class AbstractNetwork<N, E> implements MultiEdgeGraph<N, E> {
    private final NetworkBuilder<? super N, ? super E> builder;
    private final Map<N, NodeConnections<N, E>> nodeConnections;
    private final Map<E, N> edgeToReferenceNode;

    public AbstractNetwork(NetworkBuilder<? super N, ? super E> builder, Map<N, NodeConnections<N, E>> nodeConnections,
                           Map<E, N> edgeToReferenceNode) {
        this.builder = builder;
        this.nodeConnections = nodeConnections;
        this.edgeToReferenceNode = edgeToReferenceNode;
    }

    private NodeConnections<N, E> connections(N node) {
        NodeConnections<N, E> connections = nodeConnections.get(node);
        Preconditions.checkArgument(connections != null, "Node %s is not an element of this graph.", node);
        return connections;
    }

    @Override
    public Set<N> nodes() {
        return Collections.unmodifiableSet(nodeConnections.keySet());
    }

    @Override
    public Set<E> edges() {
        return Collections.unmodifiableSet(edgeToReferenceNode.keySet());
    }

    @Override
    public boolean isDirected() {
        return builder.directed;
    }

    @Override
    public boolean allowsParallelEdges() {
        return builder.allowsParallelEdges;
    }

    @Override
    public boolean allowsSelfLoops() {
        return builder.allowsSelfLoops;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ElementOrder<N> nodeOrder() {
        return (ElementOrder<N>) builder.nodeOrder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ElementOrder<E> edgeOrder() {
        return (ElementOrder<E>) builder.edgeOrder;
    }

    @Override
    public Set<N> adjacentNodes(N node) {
        return connections(node).adjacentNodes();
    }

    @Override
    public Set<N> successorNodes(N node) {
        return connections(node).sourceNodes();
    }

    @Override
    public Set<N> predecessorNodes(N node) {
        return connections(node).targetNodes();
    }

    @Override
    public Iterable<? extends N> successors(N node) {
        return successorNodes(node);
    }

    @Override
    public Iterable<? extends N> predecessors(N node) {
        return predecessorNodes(node);
    }

    @Override
    public Set<E> incidentEdges(N node) {
        return connections(node).edges();
    }

    @Override
    public Set<E> incomingEdges(N node) {
        return connections(node).inEdges();
    }

    @Override
    public Set<E> outgoingEdges(N node) {
        return connections(node).outEdges();
    }

    @Override
    public Set<E> edgesConnecting(N nodeU, N nodeV) {
        connections(nodeV);
        return connections(nodeU).incidentEdges(nodeV);
    }

    @Override
    public E uniqueEdgeConnecting(N nodeU, N nodeV) {
        Set<E> edges = edgesConnecting(nodeU, nodeV);
        Preconditions.checkArgument(edges.size() <= 1, "Cannot call edgeConnecting() when parallel edges exist between %s and %s.", nodeU, nodeV);
        return edges.isEmpty() ? null : edges.iterator().next();
    }

    @Override
    public Optional<E> edgeConnecting(N nodeU, N nodeV) {
        return Optional.ofNullable(uniqueEdgeConnecting(nodeU, nodeV));
    }

    @Override
    public boolean hasEdgeConnecting(N nodeU, N nodeV) {
        return nodeConnections.containsKey(nodeU) && nodeConnections.containsKey(nodeV)
                && !edgesConnecting(nodeU, nodeV).isEmpty();
    }

    @Override
    public int degree(N node) {
        return isDirected()
                ? IntMath.saturatedAdd(incomingEdges(node).size(), outgoingEdges(node).size())
                : IntMath.saturatedAdd(incidentEdges(node).size(), edgesConnecting(node, node).size());
    }

    @Override
    public int inDegree(N node) {
        return isDirected() ? incomingEdges(node).size() : degree(node);
    }

    @Override
    public int outDegree(N node) {
        return isDirected() ? outgoingEdges(node).size() : degree(node);
    }

    @Override
    public EndpointPair<N> edgeEndpoints(E edge) {
        N nodeU = edgeToReferenceNode.get(edge);
        Preconditions.checkArgument(nodeU != null, "Edge %s is not an element of this graph.", edge);
        N nodeV = nodeConnections.get(nodeU).adjacentNode(edge);
        return isDirected() ? EndpointPair.ordered(nodeU, nodeV) : EndpointPair.unordered(nodeU, nodeV);
    }

    @Override
    public Set<N> incidentNodes(E edge) {
        return ImmutableSet.copyOf(edgeEndpoints(edge));
    }

    @Override
    public Set<E> adjacentEdges(E edge) {
        EndpointPair<N> ends = edgeEndpoints(edge);
        return Sets.difference(Sets.union(incidentEdges(ends.nodeU()), incidentEdges(ends.nodeV())), ImmutableSet.of(edge));
    }

    /** The nodes of this network joined where an edge joins them, as a graph of its own. */
    @Override
    public Graph<N> asGraph() {
        MutableGraph<N> graph = (isDirected() ? com.google.common.graph.GraphBuilder.directed()
                : com.google.common.graph.GraphBuilder.undirected()).allowsSelfLoops(allowsSelfLoops()).build();
        for (N node : nodes()) {
            graph.addNode(node);
        }
        for (E edge : edges()) {
            graph.putEdge(edgeEndpoints(edge));
        }
        return graph;
    }
}
