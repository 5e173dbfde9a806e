package unnamed;

import android.location.LocationManager;

import java.util.function.Function;

/**
 * 基于LocationManager的网络定位查询函数封装类
 */
public final class NetworkProvider implements Function {

    public static final NetworkProvider INSTANCE = new NetworkProvider();

    @Override
    public final Object apply(Object param) {
        return LocationServiceChecker.isNetworkEnabled((LocationManager) param);
    }
}
