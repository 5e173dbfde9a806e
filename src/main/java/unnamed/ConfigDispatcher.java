package unnamed;

import java.util.List;

public final class  ConfigDispatcher {
    public static void dispatch(PermissionCallback callback, List config, boolean applyToAll) {}

}
