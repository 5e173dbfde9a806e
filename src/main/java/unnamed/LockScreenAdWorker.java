/*
 * A step in a chain of SDK initializers that checks the lock-screen module and records its status.
 * load first looks up the module service. If only the empty service is registered, it reports the
 * missing service under this step's ad type key and stops. Otherwise it records info entries plus
 * a state of 100 when the module is enabled and a lock-screen content id is configured. It records
 * -1 when the module is disabled or the id is empty or absent.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IModuleLSService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.services.function.FunctionLS;

public final class LockScreenAdWorker extends AbstractSdkInitializer {

    public LockScreenAdWorker(AbstractSdkInitializer successor) {
        // The successor is passed to the chain base, which holds the next step.
        super(successor);
    }

    @Override
    public void load(Context context) {

        FunctionLS lsService = (IModuleLSService) ModuleService.getService(IModuleLSService.class);
        if(lsService instanceof IModuleLSService.EmptyService){
            //模块未接入
            onServiceMissing(getAdTypeKey());
            return;
        }

        if (lsService.isEnable()) {

            putInfo(StringDecoder.decode(""), StringDecoder.decode(""));

            SceneAdParams params = SceneAdSdk.getParams();

            // Missing params are treated like an empty id, so both land in the -1 branch.
            String id = params == null ? "" : params.getLockScreenContentId();
            if (TextUtils.isEmpty(id)) {
                putInfo(StringDecoder.decode(""), StringDecoder.decode(""));
                putState(StringDecoder.decode(""), -1, StringDecoder.decode(""));
            } else {
                // The configured id itself is recorded as the info value.
                putInfo(StringDecoder.decode(""), id);
                putState(StringDecoder.decode(""), 100, StringDecoder.decode(""));
            }
        } else {
            putInfo(StringDecoder.decode(""), StringDecoder.decode(""));
            putState(StringDecoder.decode(""), -1, StringDecoder.decode(""));
        }
    }

    @Override
    public String getAdTypeKey() {
        return StringDecoder.decode("");
    }

    @Override
    public String getPositionKey() {
        return StringDecoder.decode("");
    }

    @Override
    public String getSourceKey() {
        return StringDecoder.decode("");
    }
}
