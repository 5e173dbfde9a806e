/*
 * Mutable graph whose edges carry non-null values, kept in nodeConnections as one GraphAdjacency
 * per node. Each edge is recorded at both ends, as a successor of its source and a predecessor of
 * its target, so every removal clears both sides and keeps edgeCount in step. Adding an edge
 * creates any missing endpoint, and removing a node also removes its incident edges.
 */
package unnamed;

import com.google.common.graph.Graphs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.common.base.Preconditions;

public final class StandardMutableValueGraph<N, V> extends AbstractValueGraph<N, V> implements MutableWeightedGraph<N, V> {
    public StandardMutableValueGraph(AbstractGraphBuilder<? super N> builder) {
        super(builder);
    }

    @CanIgnoreReturnValue
    private GraphAdjacency<N, V> insertAdjacencyEntry(N node) {
        GraphAdjacency<N, V> adjacency = newAdjacencyMap();
        // The state check stops a node from getting a second adjacency that would drop its edges;
        // callers check that the node is absent first.
        Preconditions.checkState(nodeConnections.put(node, adjacency) == null);
        return adjacency;
    }

    private GraphAdjacency<N, V> newAdjacencyMap() {
        // Directed graphs get a HashAdjacency, undirected ones an EmptyAdjacency.
        return (isDirected()) ? HashAdjacency.<N, V>create() :
                EmptyAdjacency.<N, V>create();
    }

    @Override
    @CanIgnoreReturnValue
    public boolean removeNode(N node) {
        Preconditions.checkNotNull(node, "node");
        GraphAdjacency<N, V> adjacency = nodeConnections.get(node);
        if (adjacency == null) return false;

        // A self-loop is removed and counted once here, before the successor walk.
        if (allowsSelfLoops() && adjacency.value(node) != null) {
            // Remove self-loop.
            adjacency.remove(node);
            edgeCount--;
        }

        // For each successor, the back-reference stored at that neighbour is dropped and one edge
        // is subtracted.
        for (N successor : adjacency.successors()) {
            nodeConnections.lookup(successor).remove(node);
            edgeCount--;
        }

        if (isDirected()) {
            // Incoming edges live in the predecessors' adjacencies; the state check asserts that
            // each predecessor really points back to this node.
            for (N predecessor : adjacency.predecessors()) {
                Preconditions.checkState(nodeConnections.lookup(predecessor).value(node) != null);
                nodeConnections.lookup(predecessor).remove(node);
                edgeCount--;
            }
        }

        nodeConnections.remove(node);
        // Fails if mismatched bookkeeping has driven the count below zero.
        Graphs.checkNonNegative(edgeCount);
        return true;
    }

    @Override
    @CanIgnoreReturnValue
    public boolean addNode(N node) {
        Preconditions.checkNotNull(node, "node");
        boolean result = containsNode(node);
        if (result) return false;

        insertAdjacencyEntry(node);
        return true;
    }

    @Override
    @CanIgnoreReturnValue
    public V removeEdge(N nodeU, N nodeV) {
        Preconditions.checkNotNull(nodeU, "nodeU");
        Preconditions.checkNotNull(nodeV, "nodeV");

        GraphAdjacency<N, V> adjacencyU = nodeConnections.get(nodeU);
        GraphAdjacency<N, V> adjacencyV = nodeConnections.get(nodeV);
        if (adjacencyU == null || adjacencyV == null) {
            return null;
        }

        // A null value means there is no edge from nodeU to nodeV, so nothing changes and null is
        // returned.
        V value = adjacencyU.value(nodeV);
        if (value != null) {
            adjacencyU.remove(nodeV);
            adjacencyV.remove(nodeU);
            edgeCount--;
            Graphs.checkNonNegative(edgeCount);
        }
        return value;
    }

    @Override
    @CanIgnoreReturnValue
    public V putEdgeValue(N nodeU, N nodeV, V value) {
        Preconditions.checkNotNull(nodeU, "nodeU");
        Preconditions.checkNotNull(nodeV, "nodeV");
        Preconditions.checkNotNull(value, "value");

        // Self-loops are rejected before any node is inserted, so a rejected call leaves the graph
        // unchanged.
        if (!allowsSelfLoops()) {
            Preconditions.checkArgument(!nodeU.equals(nodeV),
                    "Cannot add self-loop edge on node %s, as self-loops are not allowed. To construct a graph "
                            + "that allows self-loops, call allowsSelfLoops(true) on the Builder.",
                    nodeU);
        }
        GraphAdjacency<N, V> adjacencyU = nodeConnections.get(nodeU);
        if (adjacencyU == null) {
            adjacencyU = insertAdjacencyEntry(nodeU);
        }
        // putSuccessor returns the old value; a non-null one means the edge already existed, so
        // edgeCount is not raised. Example: putting (a, b, 1) and then (a, b, 2) returns null and
        // then 1, and leaves edgeCount at 1.
        V previousValue = adjacencyU.putSuccessor(nodeV, value);
        GraphAdjacency<N, V> adjacencyV = nodeConnections.get(nodeV);
        if (adjacencyV == null) {
            adjacencyV = insertAdjacencyEntry(nodeV);
        }
        adjacencyV.putPredecessor(nodeU, value);
        if (previousValue == null) {
            Graphs.checkPositive(++edgeCount);
        }

        return previousValue;
    }
}
