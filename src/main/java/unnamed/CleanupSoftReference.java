package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.lang.ref.SoftReference;

/**
 * 软引用，创建时关联并注册到清理队列。
 */
@GwtIncompatible
public abstract class CleanupSoftReference<T> extends SoftReference<T> implements Cleanable {


  public CleanupSoftReference(T referent, CleanupQueue queue) {
    super(referent, queue.referenceQueue);
    queue.register();
  }

}
