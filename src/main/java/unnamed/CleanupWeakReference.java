/*
 * A weak reference that is placed on the CleanupQueue's reference queue once its referent is
 * collected, and that calls register on the queue when constructed.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.lang.ref.WeakReference;
import com.google.common.base.FinalizableReference;

@GwtIncompatible
public abstract class CleanupWeakReference<T> extends WeakReference<T> implements FinalizableReference {
    public CleanupWeakReference(T referent, CleanupQueue queue) {
        super(referent, queue.referenceQueue);
        queue.register();
    }
}
