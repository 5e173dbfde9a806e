package unnamed;

import android.content.Context;

public interface ServiceLifecycle {
    void attach(Context context);
    void start2();
    void stop2();
    void release();
}
