/*
 * An ARouter service registered at "/toolecpm/ecpm". It answers each IEcpmService query by
 * forwarding it to the AccountManager singleton and keeps no state of its own. Every value
 * therefore reflects AccountManager at the moment of the call.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.router.service.IEcpmService;

@Route(path = "/toolecpm/ecpm")
public class EcpmServiceImpl implements IEcpmService {

    /**
     * Nothing is set up here, so the service works whether or not init has run.
     */
    @Override
    public void init(Context context) {
        
    }

    @Override
    public AdCallback getEcpmInfo() {
        // Fetched again from AccountManager on each call rather than cached here.
        return AccountManager.getInstance().getEcpmInfo();
    }

    @Override
    public boolean isEcpmEnabled() {
        return AccountManager.getInstance().isEcpmEnabled();
    }

    @Override
    public String getEcpmChannel() {
        return AccountManager.getInstance().getEcpmChannel();
    }

    @Override
    public String getEcpmUnit() {
        return AccountManager.getInstance().getEcpmUnit();
    }

    @Override
    public String getEcpmKey() {
        return AccountManager.getInstance().getEcpmKey();
    }

    @Override
    public boolean isEcpmReportEnabled() {
        return AccountManager.getInstance().isEcpmReportEnabled();
    }

    @Override
    public String getEcpmVersion() {
        return AccountManager.getInstance().getEcpmVersion();
    }
}
