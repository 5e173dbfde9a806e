package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * sdk组件检查的基类：子类在 initialize 时把检查结果记入组件合集（parent）的列表。
 * 子类按各自的名字覆写入口（init / run / load）与各项记录方法，这里把它们接到同一处。
 */
public abstract class AbstractSdkInitializer {

    protected final AbstractSdkInitializer parent;
    /** 已接入组件及其版本 */
    protected final List<ModuleItem> immediateItems = new ArrayList<>();
    /** 检查状态；未接入的组件 priority 为 Integer.MIN_VALUE */
    protected final List<ModuleItem> deferredItems = new ArrayList<>();
    /** 需要进一步检查的依赖 */
    protected final List<ModuleItem> startupItems = new ArrayList<>();

    public AbstractSdkInitializer(AbstractSdkInitializer parent) {
        this.parent = parent;
    }

    private AbstractSdkInitializer root() {
        return parent != null ? parent.root() : this;
    }

    public void initialize(Context context) {
        init(context);
        run(context);
        load(context);
    }

    public void init(Context context) {
    }

    public void run(Context context) {
    }

    public void load(Context context) {
    }

    public boolean isBlocked(Context context) {
        return hasVersionError(context);
    }

    public boolean hasVersionError(Context context) {
        return false;
    }

    public String getTag() {
        return null;
    }

    public String getFailHint() {
        return null;
    }

    public String getPrimaryKey() {
        return getTag();
    }

    public String getFallbackKey() {
        return getTag();
    }

    public String getAdTypeKey() {
        return getTag();
    }

    public String getPositionKey() {
        return getTag();
    }

    public String getSourceKey() {
        return getTag();
    }

    public String getPushServiceKey() {
        return getTag();
    }

    public String getPushPositionKey() {
        return getTag();
    }

    public String getPushServiceName() {
        return getTag();
    }

    public String getSdkName() {
        return getTag();
    }

    public String getDependencyName() {
        return getTag();
    }

    public AdVersionRegistry.TargetInfo findTarget(String name) {
        return AdVersionRegistry.loadTarget(name);
    }

    public AdVersionRegistry.TargetInfo getTargetInfo(String name) {
        return findTarget(name);
    }

    public AdVersionRegistry.TargetInfo findTargetInfo(String name) {
        return findTarget(name);
    }

    /** 组件已接入，记下版本 */
    public void putInfo(String name, String value) {
        root().immediateItems.add(new ModuleItem(name, value, 0));
    }

    public void markFound(String name, String targetName) {
        putInfo(name, targetName);
    }

    public void onTargetFound(String name, String targetName) {
        putInfo(name, targetName);
    }

    public void putTarget(String name, String targetName) {
        putInfo(name, targetName);
    }

    public void applyTargetName(String name, String targetName) {
        putInfo(name, targetName);
    }

    /** 组件未接入 */
    public void markMissing(String name) {
        root().deferredItems.add(new ModuleItem(name, getFailHint(), Integer.MIN_VALUE));
    }

    public void onServiceMissing(String name) {
        markMissing(name);
    }

    public void markUnavailable(String name) {
        markMissing(name);
    }

    public void onTargetMissing(String name) {
        markMissing(name);
    }

    /** 检查结果：100 通过，-1 不通过 */
    public void putState(String name, int code, String message) {
        root().deferredItems.add(new ModuleItem(name, message, code));
    }

    public void reportResult(String name, int code, String message) {
        putState(name, code, message);
    }

    /** 记下待检查的依赖组件 */
    public void checkModule(String name) {
        root().startupItems.add(new ModuleItem(name, null, 0));
    }

    public void register(String name) {
        checkModule(name);
    }

    public void checkDependency(String name) {
        checkModule(name);
    }
}
