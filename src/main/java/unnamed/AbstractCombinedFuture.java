package unnamed;

import com.google.common.collect.ImmutableCollection;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A future made of the results of several input futures (Guava's AggregateFuture): a {@link Combiner} collects
 * each input's value and combines them once every input is done.
 */
public abstract class AbstractCombinedFuture<V, C> extends AbstractFuture<C> {

    public final void init(Combiner combiner) {
        combiner.start();
    }

    public abstract class Combiner {
        private ImmutableCollection<? extends ListenableTask<? extends V>> futures;
        private final boolean allMustSucceed;
        private final boolean collectsValues;
        private final AtomicInteger remaining;

        public Combiner(ImmutableCollection<? extends ListenableTask<? extends V>> futures, boolean allMustSucceed,
                        boolean collectsValues) {
            this.futures = futures;
            this.allMustSucceed = allMustSucceed;
            this.collectsValues = collectsValues;
            this.remaining = new AtomicInteger(futures.size());
        }

        private void start() {
            if (futures.isEmpty()) {
                combineResults();
                releaseValues();
                return;
            }
            int index = 0;
            for (ListenableTask<? extends V> future : futures) {
                int i = index++;
                future.addListener(() -> collect(i, future), MoreExecutors.directExecutor());
            }
        }

        private void collect(int index, Future<? extends V> future) {
            V value = null;
            try {
                value = Uninterruptibles.getUninterruptibly(future);
            } catch (ExecutionException e) {
                if (allMustSucceed) {
                    setException(e.getCause());
                }
            } catch (CancellationException e) {
                if (allMustSucceed) {
                    cancel(false);
                }
            }
            if (collectsValues) {
                setOneValue(allMustSucceed, index, value);
            }
            if (remaining.decrementAndGet() == 0) {
                combineResults();
                releaseValues();
            }
        }

        public abstract void setOneValue(boolean allMustSucceed, int index, V value);

        public abstract void combineResults();

        public void releaseValues() {
            futures = null;
        }
    }
}
