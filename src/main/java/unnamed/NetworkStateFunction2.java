package unnamed;

import android.net.ConnectivityManager;

import java.util.function.Function;

/**
 * Adapts NetworkUtils2.getNetworkState to the raw java.util.function.Function interface through
 * one shared INSTANCE. apply casts its argument to ConnectivityManager, so any other type throws
 * ClassCastException; andThen and compose keep the default behavior.
 */
public final class NetworkStateFunction2 implements Function {
    public static final NetworkStateFunction2 INSTANCE = new NetworkStateFunction2();

    @Override
    public final Object apply(Object manager) {
        return NetworkUtils2.getNetworkState((ConnectivityManager) manager);
    }

    @Override
    public Function andThen(Function after) {
        return Function.super.andThen(after);
    }

    @Override
    public Function compose(Function before) {
        return Function.super.compose(before);
    }
}
