package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.base.services.IJPushService;
import com.obraren.sceneadsdk.base.services.ModuleService;

/**
 * 推送服务初始化
 */
public final class PushServiceInitializer extends AbstractSdkInitializer {

    public PushServiceInitializer(AbstractSdkInitializer next) {
        super(next);
    }

    @Override
    public String getPushServiceKey() {
        return xh.OooO00o("");
    }

    @Override
    public String getPushPositionKey() {
        return xh.OooO00o("");
    }

    @Override
    public String getPushServiceName() {
        return xh.OooO00o("");
    }

    @Override
    public void initialize(Context applicationContext) {

        boolean emptyPushService = ModuleService.getService(IJPushService.class) instanceof IJPushService.EmptyService;
        if (emptyPushService) {
            markUnavailable(getPushServiceKey());
        } else {
            TargetConfig.TargetInfo jPushTargetInfo = findTarget(xh.OooO00o(""));
            if (jPushTargetInfo != null) {
                putTarget(getPushServiceKey(), jPushTargetInfo.targetName);
            }

            register(getPushPositionKey());
        }
    }
}
