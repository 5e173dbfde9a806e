/*
 * Untyped Function singleton that casts its argument to LocationManager and returns
 * LocationServiceChecker's GPS check on it as a boxed result; any other argument type fails with
 * ClassCastException, and compose and andThen just use the interface defaults.
 */
package unnamed;

import android.location.LocationManager;

import java.util.function.Function;

/**
 * 基于LocationManager的状态查询函数封装类
 *
 */
public final class LocationFunction implements Function {

    public static final LocationFunction INSTANCE = new LocationFunction();

    @Override
    public final Object apply(Object param) {
        LocationManager service = (LocationManager) param;
        return LocationServiceChecker.isGpsEnabled(service);
    }

    @Override
    public Function compose(Function before) {
        return Function.super.compose(before);
    }

    @Override
    public Function andThen(Function after) {
        return Function.super.andThen(after);
    }
}
