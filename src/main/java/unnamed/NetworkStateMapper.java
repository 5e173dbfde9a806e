/*
 * Adapts NetworkUtils2.mapNetworkState to a raw java.util.function.Function through one shared
 * instance.
 */
package unnamed;

import android.net.NetworkInfo;

import java.util.function.Function;

/** Maps a {@link NetworkInfo.State} with {@link NetworkUtils2#mapNetworkState}. */
public final class NetworkStateMapper implements Function {

  public static final NetworkStateMapper INSTANCE = new NetworkStateMapper();

  /**
   * andThen and compose only delegate to the interface defaults.
   */
  @Override public Function andThen(Function function) {
    return Function.super.andThen(function);
  }

  @Override public Function compose(Function function) {
    return Function.super.compose(function);
  }

  /**
   * Casts its argument to NetworkInfo.State, so a non-null argument of any other type throws
   * ClassCastException.
   */
  @Override public final Object apply(Object state) {
    return NetworkUtils2.mapNetworkState((NetworkInfo.State) state);
  }
}
