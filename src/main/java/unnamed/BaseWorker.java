package unnamed;

public class BaseWorker {
}
