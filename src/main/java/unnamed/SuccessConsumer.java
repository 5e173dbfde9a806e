package unnamed;

import java.util.function.Consumer;

public final class SuccessConsumer implements Consumer2 {
  public static final SuccessConsumer INSTANCE = new SuccessConsumer();

  @Override
  public final void accept(Object instance) {
    ((SuccessCallback) instance).success();
  }

  @Override
  public Consumer andThen(Consumer consumer) {
    return Consumer2Defaults.andThen(this, consumer);
  }
}
