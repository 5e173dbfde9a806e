package unnamed;

import com.google.common.base.FinalizableReference;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The queue that cleared cleanup references land in; each registration first runs the cleanup of the references
 * already enqueued (Guava's FinalizableReferenceQueue, cleaned up on the caller's thread).
 */
public class CleanupQueue {
    private static final Logger logger = Logger.getLogger(CleanupQueue.class.getName());

    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();

    public void register() {
        Reference<?> reference;
        while ((reference = referenceQueue.poll()) != null) {
            reference.clear();
            try {
                ((FinalizableReference) reference).finalizeReferent();
            } catch (Throwable t) {
                logger.log(Level.SEVERE, "Error cleaning up after reference.", t);
            }
        }
    }
}
