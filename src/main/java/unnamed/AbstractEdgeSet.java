package unnamed;

import com.google.common.collect.Iterators;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * The edges that a map of edges to nodes links to one given node (Guava's EdgesConnecting); subclasses give the size.
 */
public abstract class AbstractEdgeSet<E> extends AbstractSet<E> {
    private final Map<E, ?> edgeToNode;
    private final Object node;

    public AbstractEdgeSet(Map<E, ?> edgeToNode, Object node) {
        this.edgeToNode = edgeToNode;
        this.node = node;
    }

    @Override
    public Iterator<E> iterator() {
        return Iterators.filter(edgeToNode.keySet().iterator(), edge -> node.equals(edgeToNode.get(edge)));
    }

    @Override
    public boolean contains(Object edge) {
        return node.equals(edgeToNode.get(edge));
    }
}
