/*
 * Serves statistics-related identity values to callers that find it through an ARouter path. Each
 * getter reads AccountManager.getInstance() on every call and keeps nothing itself.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.router.service.IStatisticsService;

/**
 * Callers reach this implementation by this path string, not by class name.
 */
@Route(path = "/toolstatistics/statistics")
public class StatisticsServiceImpl implements IStatisticsService {
    /**
     * Does nothing, so the getters do not depend on init having run.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public String getAppVersion() {
        // Nothing is cached here, so a change in AccountManager shows up on the next call.
        return AccountManager.getInstance().getAppVersion();
    }

    @Override
    public String getChannel() {
        return AccountManager.getInstance().getChannel();
    }

    @Override
    public String getUserId() {
        return AccountManager.getInstance().getUserId();
    }

    @Override
    public String getAppKey() {
        return AccountManager.getInstance().getAppKey();
    }

    @Override
    public String getPlatform() {
        return AccountManager.getInstance().getPlatform();
    }

    @Override
    public String getDeviceModel() {
        return AccountManager.getInstance().getDeviceModel();
    }

    @Override
    public String getSdkVersion() {
        return AccountManager.getInstance().getSdkVersion();
    }
}
