package unnamed;

import android.content.Context;

public class DefaultAllowance extends UrlHandler {
    @Override
    public boolean isSupported(Context context, String searchThisTerm) {
        return false;
    }
}
