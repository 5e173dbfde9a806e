package unnamed;

import android.location.LocationManager;

/**
 * 基于LocationManager的状态查询函数封装类
 *
 */
public final class LocationFunction implements ChainableFunction {

    public static final LocationFunction INSTANCE = new LocationFunction();

    @Override
    public final Object apply(Object param) {
        LocationManager service = (LocationManager) param;
        return LocationServiceChecker.isGpsEnabled(service);
    }

    @Override
    public ChainableFunction compose(ChainableFunction before) {
        return FunctionChains.andThen(this, before);
    }

    @Override
    public ChainableFunction andThen(ChainableFunction after) {
        return FunctionChains.compose(this, after);
    }
}
