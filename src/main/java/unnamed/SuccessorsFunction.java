package unnamed;

import com.google.common.annotations.Beta;

/**
 * Returns the nodes reachable from a given node via any
 * outgoing edges.
 */
@Beta
public interface SuccessorsFunction<N> {

    Iterable<? extends N> successors(N node);
}
