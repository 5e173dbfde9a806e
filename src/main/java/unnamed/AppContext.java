/*
 * Exposes a single Android Context through a mutable public static field.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContext {

    @SuppressLint("StaticFieldLeak")
    public static Context context;
}
