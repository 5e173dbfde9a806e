package unnamed;

import android.net.NetworkInfo;

/** Maps a {@link NetworkInfo.State} with {@link NetworkUtils2#mapNetworkState}. */
public final class NetworkStateMapper implements ChainableFunction {

  public static final NetworkStateMapper INSTANCE = new NetworkStateMapper();

  @Override public ChainableFunction andThen(ChainableFunction function) {
    return ChainableFunctions.andThen(this, function);
  }

  @Override public ChainableFunction compose(ChainableFunction function) {
    return ChainableFunctions.compose(this, function);
  }

  @Override public final Object apply(Object state) {
    return NetworkUtils2.mapNetworkState((NetworkInfo.State) state);
  }
}
