/*
 * Sets up the push service as one link in a chain of SDK initializers, with the next link handed
 * to the superclass. initialize asks ModuleService for the IJPushService implementation. If it
 * gets the empty placeholder, it marks the push service key unavailable. Otherwise it records the
 * target name found by findTarget under that key and registers the push position key.
 */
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
        return StringDecoder.decode("");
    }

    @Override
    public String getPushPositionKey() {
        return StringDecoder.decode("");
    }

    @Override
    public String getPushServiceName() {
        return StringDecoder.decode("");
    }

    @Override
    public void initialize(Context applicationContext) {

        // The instanceof check tells a real push module apart from the placeholder that getService
        // returns here.
        boolean emptyPushService = ModuleService.getService(IJPushService.class) instanceof IJPushService.EmptyService;
        if (emptyPushService) {
            markUnavailable(getPushServiceKey());
        } else {
            AdVersionRegistry.TargetInfo jPushTargetInfo = findTarget(StringDecoder.decode(""));
            // If findTarget returns null, nothing is stored under the service key, but the
            // position key is still registered.
            if (jPushTargetInfo != null) {
                putTarget(getPushServiceKey(), jPushTargetInfo.targetName);
            }

            register(getPushPositionKey());
        }
    }
}
