package unnamed;

import com.google.common.base.Preconditions;

import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * The edges at one node of a directed network: each incoming (source) edge mapped to the node it comes from, each
 * outgoing (target) edge mapped to the node it goes to, and the number of self-loops among them
 * (Guava's AbstractDirectedNetworkConnections).
 */
public abstract class AbstractNetwork2<N, E> implements NodeConnections<N, E> {
    public final Map<E, N> sourceEdgeMap;
    public final Map<E, N> targetEdgeMap;
    private int selfLoopCount;

    public AbstractNetwork2(Map<E, N> sourceEdgeMap, Map<E, N> targetEdgeMap, int selfLoopCount) {
        this.sourceEdgeMap = Preconditions.checkNotNull(sourceEdgeMap);
        this.targetEdgeMap = Preconditions.checkNotNull(targetEdgeMap);
        Preconditions.checkArgument(selfLoopCount >= 0);
        this.selfLoopCount = selfLoopCount;
    }

    @Override
    public Set<N> adjacentNodes() {
        return Sets.union(sourceNodes(), targetNodes());
    }

    @Override
    public Set<E> edges() {
        return Sets.union(inEdges(), outEdges());
    }

    @Override
    public Set<E> inEdges() {
        return Collections.unmodifiableSet(sourceEdgeMap.keySet());
    }

    @Override
    public Set<E> outEdges() {
        return Collections.unmodifiableSet(targetEdgeMap.keySet());
    }

    /** The other end of an outgoing edge: the connections are asked at the edge's source. */
    @Override
    public N adjacentNode(E edge) {
        return targetEdgeMap.get(edge);
    }

    public N removeSourceEdge(E edge, boolean isSelfLoop) {
        if (isSelfLoop) {
            Preconditions.checkState(--selfLoopCount >= 0);
        }
        return Preconditions.checkNotNull(sourceEdgeMap.remove(edge));
    }

    public void addSourceEdge(E edge, N node, boolean isSelfLoop) {
        if (isSelfLoop) {
            selfLoopCount++;
        }
        Preconditions.checkState(sourceEdgeMap.put(edge, node) == null);
    }

    public N removeTargetEdge(E edge) {
        return Preconditions.checkNotNull(targetEdgeMap.remove(edge));
    }

    public void addTargetEdge(E edge, N node) {
        Preconditions.checkState(targetEdgeMap.put(edge, node) == null);
    }
}
