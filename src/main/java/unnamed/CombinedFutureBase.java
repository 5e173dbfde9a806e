package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import com.google.common.base.Preconditions;

/**
 * Base for a future whose value is combined from the values of a collection of input futures.
 *
 * @param <V> The type of the values of each of the input futures.
 * @param <C> The type of the combined value.
 */
@GwtCompatible(emulated = true)
public abstract class CombinedFutureBase<V, C> extends AbstractCombinedFuture<V, C> {

  /**
   * Combines the values of the input futures into an unmodifiable list, in the order of the
   * input futures.
   */
  public static final class ListCombinedFuture<V> extends CombinedFutureBase<V, List<V>> {
    public ListCombinedFuture(
            ImmutableCollection<? extends ListenableTask<? extends V>> futures, boolean allMustSucceed) {
      init(new ListCombiner(futures, allMustSucceed));
    }

    public final class ListCombiner extends ValueCombiner {
      public ListCombiner(
              ImmutableCollection<? extends ListenableTask<? extends V>> futures, boolean allMustSucceed) {
        super(futures, allMustSucceed);
      }

      @Override
      public List<V> combineValues(List<Optional<V>> result) {
        List<V> values = Lists.newArrayListWithCapacity(result.size());
        for (Optional<V> element : result) {
          values.add(element != null ? element.orNull() : null);
        }
        return Collections.unmodifiableList(values);
      }
    }
  }

  /**
   * Collects the value of each input future at its index and produces the combined value once
   * all inputs have completed.
   */
  public abstract class ValueCombiner extends Combiner {

    private List<Optional<V>> values;

    public ValueCombiner(
            ImmutableCollection<? extends ListenableTask<? extends V>> futures, boolean allMustSucceed) {
      super(futures, allMustSucceed, true);
      this.values =
              futures.isEmpty() ? ImmutableList.<Optional<V>>of() : Lists.newArrayListWithCapacity(futures.size());
      // initialize the list to be exactly as large as the list of futures
      for (int i = 0; i < futures.size(); i++) {
        this.values.add(null);
      }
    }

    @Override
    public final void setOneValue(boolean wasCancelled, int index, V value) {
      List<Optional<V>> localValues = values;
      if (localValues != null) {
        localValues.set(index, Optional.fromNullable(value));
      } else {
        Preconditions.checkState(
                wasCancelled || CombinedFutureBase.this.isCancelled(),
                "Future was done before all dependencies completed");
      }
    }

    @Override
    public final void combineResults() {
      List<Optional<V>> localValues = values;
      if (localValues != null) {
        CombinedFutureBase.this.set(combineValues(localValues));
      } else {
        Preconditions.checkState(CombinedFutureBase.this.isDone());
      }
    }

    @Override
    public void releaseValues() {
      super.releaseValues();
      this.values = null;
    }

    /**
     * Returns the final value to produce as this future's completed value, given the
     * values of the component futures. The
     * component elements in {@code result} are not guaranteed to be non-null, so care should be
     * taken to test for it.
     *
     * @param result The list of values whose ordering directly corresponds to the ordering of the
     * input futures.
     * @return The value to associate with the output {@code CombinedFutureBase}.
     */
    public abstract C combineValues(List<Optional<V>> result);
  }
}
