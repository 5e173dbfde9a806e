package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.lang.ref.WeakReference;

@GwtIncompatible
public abstract class CleanupWeakReference<T> extends WeakReference<T> implements Cleanable {
    public CleanupWeakReference(T referent, CleanupQueue queue) {
        super(referent, queue.referenceQueue);
        queue.register();
    }
}
