package unnamed;

/**
 * The default implementation of worker.
 */
public class DefaultWorker extends BaseWorker {
}
