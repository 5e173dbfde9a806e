/*
 * Wraps a ListenableTask so that addListener goes to whatever delegate() returns; the nested
 * Simple subclass fixes that delegate once, at construction.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.Executor;
import com.google.common.base.Preconditions;

@CanIgnoreReturnValue
@GwtCompatible
public abstract class ForwardingListenableFuture<V> extends ForwardingFuture<V>
		implements ListenableTask<V>
{

	@Override
	public abstract ListenableTask<? extends V> delegate();

	@Override
	public void addListener(Runnable listener , Executor exec)
	{
		delegate().addListener(listener , exec);
	}

	public abstract static class Simple<V>
			extends ForwardingListenableFuture<V>
	{

		private final ListenableTask<V> future;

		public Simple(ListenableTask<V> delegate)
		{
			// checkNotNull throws NullPointerException for a null delegate, so delegate() never
			// returns null.
			future = Preconditions.checkNotNull(delegate);
		}

		@Override
		public final ListenableTask<V> delegate()
		{
			return future;
		}
	}
}
