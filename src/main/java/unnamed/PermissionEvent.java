package unnamed;

import java.util.ArrayList;

/** Posted on the EventBus when the start-up permission step has run; names the step(s) taken. */
public class PermissionEvent {

    private final ArrayList<String> permissions;

    public PermissionEvent(ArrayList<String> permissions) {
        this.permissions = permissions;
    }

    public ArrayList<String> getPermissions() {
        return permissions;
    }
}
