package unnamed;

import android.content.Context;

/** A handler that never skips. */
public class NoOpChecker extends UrlHandler {

    @Override
    public boolean shouldSkip(Context context, String url) {
        return false;
    }
}
