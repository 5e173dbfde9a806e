/*
 * Contract for a two-step request flow that receives a list of invalid permission strings and can
 * be started and finished.
 */
package unnamed;

import java.util.List;

public interface RequestCallback {
    void onListReceived(List<String> invalidPermissions);

    PermissionRequestHelper getFirstStep();

    SecondStep getSecondStep();

    void finish();

    void request();
}
