package unnamed;

import android.net.ConnectivityManager;

public final class NetworkStateFunction2 implements ChainableFunction {
    public static final NetworkStateFunction2 INSTANCE = new NetworkStateFunction2();

    @Override
    public final Object apply(Object manager) {
        return NetworkUtils2.getNetworkState((ConnectivityManager) manager);
    }

    @Override
    public ChainableFunction andThen(ChainableFunction after) {
        return FunctionChains.andThen(this, after);
    }

    @Override
    public ChainableFunction compose(ChainableFunction before) {
        return FunctionChains.compose(this, before);
    }
}
