/*
 * Protocol handler whose launch returns false for every context and URL, so it never handles a
 * link.
 */
package unnamed;

import com.obraren.tool.web.BaseModuleProtocolHandle;

import android.content.Context;

/** A handler that never skips. */
public class NoOpChecker extends BaseModuleProtocolHandle {

    @Override
    public boolean launch(Context context, String url) {
        return false;
    }
}
