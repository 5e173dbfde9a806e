package unnamed;

import androidx.annotation.NonNull;

import com.permissionx.guolindev.dialog.RationaleDialogFragment;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.List;

public class PermissionRequestHelper {

    private PermissionBuilder permissionBuilder;
    private RequestCallback chain;

    public PermissionRequestHelper(PermissionBuilder permissionBuilder, RequestCallback chain) {
        this.permissionBuilder = permissionBuilder;
        this.chain = chain;
    }

    public void forwardToSettings(@NonNull BaseContentDialog dialog) {
        permissionBuilder.OooOOO0(chain, true, dialog);
    }

    public void showRationaleDialog(@NonNull RationaleDialogFragment dialog) {
        permissionBuilder.OooOOO(chain, true, dialog);
    }

    /**
     * Hands the permissions and dialog texts to the builder, without a negative button text.
     */
    public void requestPermissions(List<String> permissions, String message, String positiveText) {
        requestPermissionsWithDialog(permissions, message, positiveText, null);
    }

    /**
     * Hands the permissions and dialog texts to the builder for this chain.
     */
    public void requestPermissionsWithDialog(List<String> permissions, String message, String positiveText, String negativeText) {
        permissionBuilder.OooOOOO(chain, true, permissions, message, positiveText, negativeText);
    }

}
