package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.base.Optional;
import com.google.common.graph.ElementOrder;
import com.google.common.graph.Graphs;
import com.google.common.base.Preconditions;

/**
 * A builder for constructing instances of {@link GraphDefinition} with user-defined properties.
 */
@Beta
public final class GraphBuilder<N, V> extends AbstractGraphBuilder<N> {
  private GraphBuilder(boolean directed) {
    super(directed);
  }

  /**
   * Returns a {@link GraphBuilder} for a directed value graph.
   */
  public static GraphBuilder<Object, Object> directed() {
    return new GraphBuilder<Object, Object>(true);
  }

  /**
   * Returns a {@link GraphBuilder} initialized with all properties queriable from {@code graph}.
   *
   * <p>The "queriable" properties are those that are exposed through the {@link GraphDefinition}
   * interface, such as {@link GraphDefinition#isDirected}. Other properties, such as
   * {@link #expectedNodeCount(int)}, are not set in the new builder.
   */
  public static <N, V> GraphBuilder<N, V> copyOf(GraphDefinition<N, V> graph) {
    return new GraphBuilder<N, V>(graph.isDirected())
        .allowsSelfLoops(graph.allowsSelfLoops())
        .nodeOrder(graph.nodeOrder());
  }

  /**
   * Returns a {@link GraphBuilder} for an undirected graph.
   */
  public static GraphBuilder<Object, Object> undirected() {
    return new GraphBuilder<Object, Object>(false);
  }

  /**
   * Configures whether the built graphs allow self-loops.
   */
  public GraphBuilder<N, V> allowsSelfLoops(boolean allowsSelfLoops) {
    this.allowsSelfLoops = allowsSelfLoops;
    return this;
  }

  /**
   * Returns an empty {@link MutableWeightedGraph} with the properties of this {@link GraphBuilder}.
   */
  public <N1 extends N, V1 extends V> MutableWeightedGraph<N1, V1> build() {
    return new StandardMutableValueGraph<>(this);
  }

  /**
   * Specifies the expected number of nodes in the graph.
   */
  public GraphBuilder<N, V> expectedNodeCount(int expectedNodeCount) {
    this.expectedNodeCount = Optional.of(Graphs.OooO0O0(expectedNodeCount));
    return this;
  }

  /**
   * Specifies the order of iteration for the nodes.
   */
  public <N1 extends N> GraphBuilder<N1, V> nodeOrder(ElementOrder<N1> nodeOrder) {
    GraphBuilder<N1, V> newBuilder = self();
    newBuilder.nodeOrder = Preconditions.checkNotNull(nodeOrder);
    return newBuilder;
  }

  @SuppressWarnings("unchecked")
  private <N1 extends N, V1 extends V> GraphBuilder<N1, V1> self() {
    return (GraphBuilder<N1, V1>) this;
  }
}
