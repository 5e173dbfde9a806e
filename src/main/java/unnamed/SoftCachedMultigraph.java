/*
 * Edge-to-node network that keeps, for each of its two edge maps, a lazily built multiset counting
 * how many edges map to each node. The counts sit behind soft references, so the garbage collector
 * may drop them under memory pressure and the next read rebuilds them from the map's values. Each
 * edge add or remove updates the matching multiset if it is still present, keeping it in step with
 * the superclass maps. The counts supply the node sets and the size of a node's incident edge set
 * without scanning edges.
 */
package unnamed;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.concurrent.LazyInit;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import com.google.common.base.Preconditions;
import com.google.common.collect.Multiset;

public final class SoftCachedMultigraph<N, E> extends AbstractNetwork2<N, E> {
    @LazyInit
    private transient Reference<Multiset<N>> sourceCountsCache;
    @LazyInit
    private transient Reference<Multiset<N>> targetCountsCache;

    private SoftCachedMultigraph(Map<E, N> map, Map<E, N> map2, int i) {
        super(map, map2, i);
    }

    /**
     * Static accessor used by the anonymous edge set in incidentEdges.
     */
    public static Multiset targetCountsOf(SoftCachedMultigraph graph) {
        return graph.getTargetCounts();
    }

    private static <T> T dereference(Reference<T> reference) {
        // A missing or cleared reference yields null, which tells the getters to rebuild.
        return reference == null ? null : reference.get();
    }

    public static <N, E> SoftCachedMultigraph<N, E> create() {
        // Both maps start with capacity 2 and load factor 1.0.
        return new SoftCachedMultigraph<>(new HashMap(2, 1.0f), new HashMap(2, 1.0f), 0);
    }

    private Multiset<N> getSourceCounts() {
        Multiset<N> multiset = (Multiset) dereference(this.sourceCountsCache);
        if (multiset != null) {
            return multiset;
        }
        // With sourceEdgeMap {e1→A, e2→A, e3→B}, the rebuilt multiset holds A twice and B once.
        Multiset<N> create = HashMultiset.create(sourceEdgeMap.values());
        this.sourceCountsCache = new SoftReference(create);
        return create;
    }

    public static <N, E> SoftCachedMultigraph<N, E> copyOf(Map<E, N> map, Map<E, N> map2, int i) {
        // Copies both maps into ImmutableMaps.
        return new SoftCachedMultigraph<>(ImmutableMap.copyOf(map), ImmutableMap.copyOf(map2), i);
    }

    private Multiset<N> getTargetCounts() {
        Multiset<N> multiset = (Multiset) dereference(this.targetCountsCache);
        if (multiset != null) {
            return multiset;
        }
        Multiset<N> create = HashMultiset.create(targetEdgeMap.values());
        this.targetCountsCache = new SoftReference(create);
        return create;
    }

    @Override
    public Set<N> sourceNodes() {
        // Returns the distinct nodes among targetEdgeMap's values; targetNodes below reads
        // sourceEdgeMap's values instead.
        return Collections.unmodifiableSet(getTargetCounts().elementSet());
    }

    @Override
    public Set<N> targetNodes() {
        return Collections.unmodifiableSet(getSourceCounts().elementSet());
    }

    @Override
    public N removeSourceEdge(E e, boolean z) {
        N node = super.removeSourceEdge(e, z);
        Multiset dereference = dereference(this.sourceCountsCache);
        if (dereference != null) {
            // Fails with IllegalStateException if the cached multiset held no occurrence of the
            // removed node, catching counts that drifted from the map.
            Preconditions.checkState(dereference.remove(node));
        }
        return node;
    }

    @Override
    public void addSourceEdge(E e, N n, boolean z) {
        super.addSourceEdge(e, n, z);
        Multiset dereference = dereference(this.sourceCountsCache);
        if (dereference != null) {
            // HashMultiset.add of a single occurrence returns true, so this check passes for any
            // node.
            Preconditions.checkState(dereference.add(n));
        }
    }

    @Override
    public void addTargetEdge(E e, N n) {
        super.addTargetEdge(e, n);
        Multiset dereference = dereference(this.targetCountsCache);
        if (dereference != null) {
            Preconditions.checkState(dereference.add(n));
        }
    }

    @Override
    public N removeTargetEdge(E e) {
        N node = super.removeTargetEdge(e);
        Multiset dereference = dereference(this.targetCountsCache);
        if (dereference != null) {
            Preconditions.checkState(dereference.remove(node));
        }
        return node;
    }

    @Override
    public Set<E> incidentEdges(final N n) {
        // Membership comes from AbstractEdgeSet over targetEdgeMap for node n.
        return new AbstractEdgeSet<E>(this.targetEdgeMap, n) {
            @Override
            public int size() {
                // Size is n's count in the target multiset, 2 for A in the example above, read
                // without iterating the edges.
                return SoftCachedMultigraph.targetCountsOf(SoftCachedMultigraph.this).count(n);
            }
        };
    }
}
