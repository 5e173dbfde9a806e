/*
 * Groups five component initializers and drives them as one. initialize runs each one in the order
 * it was added, but only after the SceneAdSdk has been initialized or pre-initialized, and only in
 * the main process. isBlocked reports true if any component is blocked. logItems writes the
 * inherited item lists in order: immediate items, then deferred items whose priority is
 * Integer.MIN_VALUE, then the other deferred items.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * sdk组件合集化
 */
public class SdkModuleManager extends AbstractSdkInitializer {

    /**
     * Filled once in the constructor; the list order is the initialization order.
     */
    private final List<AbstractSdkInitializer> modules = new ArrayList<>();

    private SdkModuleManager(){
        // Passes null to the base constructor, while each child is given this manager.
        super(null);
        modules.add(new UmengInitLoader(this));
        modules.add(new SupportInitTask(this));
        modules.add(new LockScreenAdWorker(this));
        modules.add(new AdVersionChecker(this));
        modules.add(new PushServiceInitializer(this));
    }

    public static SdkModuleManager create(){
        return new SdkModuleManager();
    }

    /**
     * 初始化自定义组件
     */
    @Override
    public void initialize(Context context) {
        if (!SceneAdSdk.hasSdkInit() && !SceneAdSdk.isOnlyPreInit()) {
            return;
        }

        if (!SceneAdSdk.isMainProcess(context)){
            return;
        }

        // A child that throws stops the remaining children and skips the logging.
        for (AbstractSdkInitializer module : modules){
            module.initialize(context);
        }

        logItems();
    }

    @Override
    public boolean isBlocked(Context context) {
        // Stops at the first blocked child, so later children are not queried.
        for (AbstractSdkInitializer module : modules){
            if (module.isBlocked(context)){
                return true;
            }
        }

        return false;
    }


    public List<ModuleItem> getStartupItems() {
        return startupItems;
    }

    public List<ModuleItem> getDeferredItems() {
        return deferredItems;
    }

    public List<ModuleItem> getImmediateItems(){
        return immediateItems;
    }


    public void logItems() {
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        for (ModuleItem item : immediateItems) {
            // Items without a name are logged by their description alone.
            if (TextUtils.isEmpty(item.name)) {
                LogUtils.logd(StringDecoder.decode(""), item.description);
            } else {
                LogUtils.logd(StringDecoder.decode(""), item.name + StringDecoder.decode("") + item.description);
            }
        }

        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        for (ModuleItem item : deferredItems) {
            // This pass logs only deferred items with MIN_VALUE priority, and the next pass logs
            // the rest, so each deferred item appears once.
            if (item.priority != Integer.MIN_VALUE) {
                continue;
            }

            if (TextUtils.isEmpty(item.name)) {
                LogUtils.logd(StringDecoder.decode(""), item.description);
            } else {
                LogUtils.logd(StringDecoder.decode(""), item.name + StringDecoder.decode("") + item.description);
            }
        }

        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
        for (ModuleItem item : deferredItems) {
            if (item.priority == Integer.MIN_VALUE) {
                continue;
            }

            if (TextUtils.isEmpty(item.name)) {
                LogUtils.logd(StringDecoder.decode(""), item.description);
            } else {
                LogUtils.logd(StringDecoder.decode(""), item.name + StringDecoder.decode("") + item.description);
            }
        }
    }



    @Override
    public String getTag() {
        // Returns no tag for the manager itself.
        return null;
    }
}
