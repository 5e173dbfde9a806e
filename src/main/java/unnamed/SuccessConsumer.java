/*
 * A shared, stateless java.util.function.Consumer whose accept casts its argument to
 * DisconnectionListener and calls success() on it; any other argument type throws
 * ClassCastException.
 */
package unnamed;

import java.util.function.Consumer;

public final class SuccessConsumer implements Consumer {
  public static final SuccessConsumer INSTANCE = new SuccessConsumer();

  @Override
  public final void accept(Object instance) {
    ((DisconnectionListener) instance).success();
  }

  @Override
  public Consumer andThen(Consumer consumer) {
    // Delegates to the interface's default, which runs this consumer and then the given one.
    return Consumer.super.andThen(consumer);
  }
}
