package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.function.FunctionUm;
import com.obraren.sceneadsdk.base.services.function.FunctionWakeup;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.thread.ThreadUtils;

/**
 * 过审模式管理器
 */
public class AuditModeManager {

    private AuditModeManager() {}

    /**
     * 是否尚未回调过首次的过审结果
     */
    private boolean pendingFirstResult = true;

    public static AuditModeManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private void updateAuditMode(boolean auditMode) {
        // Computed before the field is overwritten, because it compares the new value with the old
        // one.
        boolean isAuditToNoAudit = !auditMode && this.auditMode;
        this.auditMode = auditMode;

        //判断是否需要刷新铺底广告的开关配置
        //目前只会发生只有过审模式结束时才刷新铺底广告
        if (isAuditToNoAudit) {
            SceneAdSdk.refreshOutAdConfig();
        }
    }

    /**
     * 启动过审模式，如果开启了锁屏，会自动关闭锁屏功能
     */
    public static void enableAuditMode() {
        // Bypasses the flag check in setAuditMode, so it applies whatever bit 1 is.
        AuditModeManager.getInstance().updateAuditMode(true);
        // 过审模式要关闭锁屏
        SceneAdSdk.lockScreen().setEnable(false);
    }

    /**
     * 过审模式标志
     */
    private int flags = 0;

    /**
     * 设置过审模式标志,如果添加多个则通过按位或"|"
     */
    public void addFlag(int flag) {
        // Example: flags 1 with addFlag(2) gives 3, and removeFlag(1) then leaves 2.
        flags = flags | flag;
    }

    /**
     * 移除过审模式标志
     */
    public void removeFlag(int flag) {
        flags = flags & (~flag);
    }

    /**
     * 过审模式标志
     */
    public void setFlags(int flag) {
        this.flags = flag;
    }

    private boolean auditMode = false;

    public boolean isAuditMode() {
        return auditMode;
    }

    /**
     * 设置是否是过审模式
     *  @param auditMode 是否过审模式
     */
    public void setAuditMode(boolean auditMode) {
        //判断是否是开启动态修改审核模式
        if ((flags & 1) != 0) {
            // Bit 1 set means server results own the mode, so the local change is logged and
            // dropped.
            LogUtils.loge(null, StringDecoder.decode(""));
            return;
        }

        updateAuditMode(auditMode);
    }

    /**
     * 获得umAPI
     */
    public FunctionUm getUmFunction() {
        return functionHub.getFunctionUm();
    }


    /**
     * 当过审模式收到服务器端的数据，对结果作出回应
     *
     * @param auditMode
     */
    public void onAuditResult(boolean auditMode) {
        //判断是否是开启动态修改审核模式
        if ((flags & 1) != 0) {
            updateAuditMode(auditMode);

            SceneAdParams params = SceneAdSdk.getParams();
            ResultCallback4<Boolean> listener = params == null ? null : params.getAuditModeHandler();
            if (pendingFirstResult) {
                if (listener != null) {
                    pendingFirstResult = false;
                    listener.onResult(auditMode);
                }
            }
        }
    }

    private final FunctionHub functionHub = new FunctionHub();

    /**
     * 启动锁屏
     */
    public void enableLockScreen() {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override public void run() {
                functionHub.setEnable(true);
            }
        });
    }

    public FunctionWakeup getWakeupFunction() {
        return functionHub;
    }

    public static class InstanceHolder {

        /**
         * Built once, thread-safely, when the first getInstance call initialises InstanceHolder.
         */
        private static final AuditModeManager instance = new AuditModeManager();

        private InstanceHolder() {}

        public static AuditModeManager getInstance() {
            return instance;
        }
    }
}
