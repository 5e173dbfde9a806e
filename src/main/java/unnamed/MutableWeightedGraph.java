package unnamed;

import com.google.common.annotations.Beta;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.common.graph.ValueGraph;

/**
 * A graph with edge values that supports adding and removing nodes and edges.
 */
@Beta
public interface MutableWeightedGraph<N, V> extends ValueGraph<N, V> {
  @CanIgnoreReturnValue
  boolean addNode(N node);

  @CanIgnoreReturnValue
  boolean removeNode(N node);

  @CanIgnoreReturnValue
  V removeEdge(N nodeU, N nodeV);

  @CanIgnoreReturnValue
  V putEdgeValue(N nodeU, N nodeV, V value);
}
