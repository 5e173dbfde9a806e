package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

@GwtCompatible
public final class SettableFuture<V> extends AbstractFuture.OooOOO<V> {

  private SettableFuture() {}

  public static <V> SettableFuture<V> create() {
    return new SettableFuture<V>();
  }

  @CanIgnoreReturnValue
  @Override
  public boolean OooOoo(V value) {
    return super.OooOoo(value);
  }

  @CanIgnoreReturnValue
  @Override
  public boolean OooOooO(Throwable throwable) {
    return super.OooOooO(throwable);
  }

  @CanIgnoreReturnValue
  @Beta
  @Override
  public boolean OooOooo(ListenableTask<? extends V> task) {
    return super.OooOooo(task);
  }
}
