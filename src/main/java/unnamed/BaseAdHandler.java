package unnamed;

/**
 * 广告业务处理的基类
 */
public abstract class BaseAdHandler {

    public abstract void onCreate();

    public abstract void onDestroy();
}
