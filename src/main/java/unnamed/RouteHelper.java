package unnamed;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;

/** Fills a postcard from the route tables (destination, type, extras) without navigating. */
public final class RouteHelper {

    private RouteHelper() {
    }

    public static void prepare(Postcard postcard) {
        LogisticsCenter.completion(postcard);
    }
}
