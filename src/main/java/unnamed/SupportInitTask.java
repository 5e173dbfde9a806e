/*
 * Initialization step, chained to the nextInitializer passed to the base class, that depends on
 * whether ISupportService is available. When it is, a target found by findTarget is marked under
 * the primary key, and the fallback key then goes to checkModule.
 */
package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ModuleService;

/**
 * 根据 ISupportService 是否可用进行初始化的任务。
 */
public final class SupportInitTask extends AbstractSdkInitializer {

    public SupportInitTask(AbstractSdkInitializer nextInitializer) {
        super(nextInitializer);
    }

    @Override
    public void init(Context context) {
        ISupportService iSupportService = ModuleService.getService(ISupportService.class);

        // An EmptyService instance means no real implementation is present. The primary key is
        // marked missing and the remaining checks are skipped.
        if (iSupportService instanceof ISupportService.EmptyService) {
            markMissing(getPrimaryKey());
            return;
        }

        String targetProject = StringDecoder.decode("");
        AdVersionRegistry.TargetInfo targetInfo = findTarget(targetProject);
        if (targetInfo != null) {
            markFound(getPrimaryKey(), targetInfo.targetName);
        }

        checkModule(getFallbackKey());
    }

    @Override
    public String getPrimaryKey() {
        return StringDecoder.decode("");
    }

    @Override
    public String getFallbackKey() {
        return StringDecoder.decode("");
    }
}
