/*
 * A stateless function object, shared through INSTANCE, that maps a NetworkInfo to its connection
 * state; andThen and compose only delegate to the interface defaults.
 */
package unnamed;

import android.net.NetworkInfo;

import java.util.function.Function;

public final class NetworkStateFunction implements Function {
    public static final NetworkStateFunction INSTANCE = new NetworkStateFunction();

    @Override
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public Function compose(Function function) {
        return Function.super.compose(function);
    }

    @Override
    public final Object apply(Object networkInfo) {
        // The unchecked cast throws ClassCastException for any argument that is not a NetworkInfo.
        return ((NetworkInfo)networkInfo).getState();
    }
}
