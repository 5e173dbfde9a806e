package unnamed;

import android.net.NetworkInfo;

public final class NetworkStateFunction implements ChainableFunction {
    public static final NetworkStateFunction INSTANCE = new NetworkStateFunction();

    @Override
    public ChainableFunction thenWith(ChainableFunction function) {
        return FunctionChains.thenWith(this, function);
    }

    @Override
    public ChainableFunction composeWith(ChainableFunction function) {
        return FunctionChains.composeWith(this, function);
    }

    @Override
    public final Object apply(Object networkInfo) {
        return ((NetworkInfo)networkInfo).getState();
    }
}
