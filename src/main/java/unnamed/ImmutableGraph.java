package unnamed;

import com.google.common.graph.AbstractGraph;
import com.google.common.graph.ElementOrder;
import com.google.common.graph.Graph;

import java.util.Set;

/**
 * A graph that cannot be changed, holding a copy of the graph it is made from (Guava's ImmutableGraph).
 */
public final class ImmutableGraph<N> extends AbstractGraph<N> {
    private final Graph<N> graph;

    public ImmutableGraph(Graph<N> graph) {
        this.graph = com.google.common.graph.ImmutableGraph.copyOf(graph);
    }

    @Override
    public Set<N> nodes() {
        return graph.nodes();
    }

    @Override
    public boolean isDirected() {
        return graph.isDirected();
    }

    @Override
    public boolean allowsSelfLoops() {
        return graph.allowsSelfLoops();
    }

    @Override
    public ElementOrder<N> nodeOrder() {
        return graph.nodeOrder();
    }

    @Override
    public Set<N> adjacentNodes(N node) {
        return graph.adjacentNodes(node);
    }

    @Override
    public Set<N> predecessors(N node) {
        return graph.predecessors(node);
    }

    @Override
    public Set<N> successors(N node) {
        return graph.successors(node);
    }
}
