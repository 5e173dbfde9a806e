/*
 * Thin BaseActivity2 subclass for TaskItem whose constructors pass an id, and optionally an item,
 * to the superclass.
 */
package unnamed;

public class TaskQueue extends BaseActivity2<TaskItem> {
    public static final int DEFAULT_ID = 0;
    public TaskQueue() {
    }

    public TaskQueue(int id) {
        super(id);
    }

    public TaskQueue(int id, TaskItem item) {
        super(id, item);
    }
}
