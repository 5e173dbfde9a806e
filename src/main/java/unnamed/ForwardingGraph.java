/*
 * Implements a graph view by sending every query to the MultiEdgeGraph that subclasses return from
 * delegate. Most methods pass their arguments through unchanged. A few map to differently named
 * delegate methods: outEdges to outgoingEdges, inEdges to incomingEdges, incidentNodes to
 * edgeEndpoints and edgeValue to uniqueEdgeConnecting. The untyped successors and predecessors
 * cast their argument to N and route through successorNodes and predecessorNodes. No state is kept
 * here, so every answer reflects the delegate at the moment of the call.
 */
package unnamed;

import com.google.common.graph.ElementOrder;

import java.util.Optional;
import java.util.Set;
import com.google.common.graph.EndpointPair;

/**
 * Simple implementation of {@code Graph} that just forwards all calls to another {@code MultiEdgeGraph}.
 */
public abstract class ForwardingGraph<N, E> extends AbstractGraph<N, E>
{

    @Override
    public boolean isDirected()
    {
        return delegate().isDirected();
    }

    @Override
    public Iterable successors(Object o)
    {
        // The cast to N is unchecked; a node of the wrong type fails only where the delegate uses
        // it.
        return successorNodes((N) o);
    }

    @Override
    public Iterable predecessors(Object o) {
        return predecessorNodes((N) o);
    }

    @Override
    public Set<E> edges() {
        return delegate().edges();
    }

    @Override
    public boolean hasEdgeConnecting(N nodeU, N nodeV) {
        return delegate().hasEdgeConnecting(nodeU, nodeV);
    }

    @Override
    public int degree(N node) {
        return delegate().degree(node);
    }

    @Override
    public boolean allowsSelfLoops() {
        return delegate().allowsSelfLoops();
    }

    @Override
    public ElementOrder<N> nodeOrder()
    {
        return delegate().nodeOrder();
    }

    @Override
    public int inDegree(N node)
    {
        return delegate().inDegree(node);
    }

    @Override
    public Set<N> adjacentNodes(N node)
    {
        return delegate().adjacentNodes(node);
    }

    @Override
    public Set<E> incidentEdges(N node)
    {
        return delegate().incidentEdges(node);
    }

    @Override
    public Set<N> nodes()
    {
        return delegate().nodes();
    }

    @Override
    public int outDegree(N node)
    {
        return delegate().outDegree(node);
    }

    @Override
    public Set<E> outEdges(N node) {
        return delegate().outgoingEdges(node);
    }

    @Override
    public Set<E> adjacentEdges(E edge) {
        return delegate().adjacentEdges(edge);
    }

    @Override
    public boolean allowsParallelEdges() {
        return delegate().allowsParallelEdges();
    }

    @Override
    public Set<E> edgesConnecting(N nodeU, N nodeV) {
        return delegate().edgesConnecting(nodeU, nodeV);
    }

    @Override
    public Optional<E> edgeConnecting(N nodeU, N nodeV) {
        return delegate().edgeConnecting(nodeU, nodeV);
    }

    @Override
    public EndpointPair<N> incidentNodes(E edge) {
        return delegate().edgeEndpoints(edge);
    }

    @Override
    public E edgeValue(N nodeU, N nodeV) {
        // Returns the delegate's single edge between the two nodes, not a separate value stored
        // for the pair.
        return delegate().uniqueEdgeConnecting(nodeU, nodeV);
    }

    @Override
    public ElementOrder<E> edgeOrder() {
        return delegate().edgeOrder();
    }

    @Override
    public Set<E> inEdges(N node) {
        return delegate().incomingEdges(node);
    }

    @Override
    public Set<N> successorNodes(N node) {
        return delegate().successorNodes(node);
    }

    @Override
    public Set<N> predecessorNodes(N node) {
        return delegate().predecessorNodes(node);
    }

    /**
     * Called again on every query, so a subclass may return a different graph over time and each
     * call uses whichever it returns then.
     */
    public abstract MultiEdgeGraph<N, E> delegate();

}
