/*
 * Soft reference that, when constructed, attaches to the given CleanupQueue's reference queue and
 * calls register on it. Subclasses supply the cleanup through FinalizableReference.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.lang.ref.SoftReference;
import com.google.common.base.FinalizableReference;

/**
 * 软引用，创建时关联并注册到清理队列。
 */
@GwtIncompatible
public abstract class CleanupSoftReference<T> extends SoftReference<T> implements FinalizableReference {


  public CleanupSoftReference(T referent, CleanupQueue queue) {
    super(referent, queue.referenceQueue);
    queue.register();
  }

}
