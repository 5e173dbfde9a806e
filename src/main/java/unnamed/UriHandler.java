package unnamed;

import android.content.Context;

/**
 * 页面启动协议处理链的结点：launch() 处理不了时交给下一个结点
 */
public abstract class UriHandler implements LaunchHandler {

    private LaunchHandler nextLaunchHandle;

    /**
     * @param query 启动协议（json）
     * @return 是否已处理
     */
    public abstract boolean launch(Context context, String query);

    @Override
    public boolean doLaunch(Context context, String query) {
        if (launch(context, query)) {
            return true;
        }
        return nextLaunchHandle != null && nextLaunchHandle.doLaunch(context, query);
    }

    @Override
    public LaunchHandler getNextLaunchHandle() {
        return nextLaunchHandle;
    }

    @Override
    public void setNextLaunchHandle(LaunchHandler launchHandler) {
        this.nextLaunchHandle = launchHandler;
    }
}
