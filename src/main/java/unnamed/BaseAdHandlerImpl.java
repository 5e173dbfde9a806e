/*
 * Gives BaseAdHandler empty lifecycle hooks, so creating and destroying it does nothing.
 */
package unnamed;

/**
 * 基础的广告业务处理实现类
 */
public class BaseAdHandlerImpl extends BaseAdHandler{

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
