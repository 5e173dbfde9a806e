package unnamed;

/**
 * 组件检查结果中的一项：名称、说明与状态码（未接入的组件为 Integer.MIN_VALUE）
 */
public class ModuleItem {
    public final String name;
    public final String description;
    public final int priority;

    public ModuleItem(String name, String description, int priority) {
        this.name = name;
        this.description = description;
        this.priority = priority;
    }
}
