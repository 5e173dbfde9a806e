/*
 * Protocol handler whose launch returns false for every context and search term.
 */
package unnamed;

import com.obraren.tool.web.BaseModuleProtocolHandle;

import android.content.Context;

public class DefaultAllowance extends BaseModuleProtocolHandle {
    @Override
    public boolean launch(Context context, String searchThisTerm) {
        return false;
    }
}
