package unnamed;

/**
 * Base class providing a method to obtain an error object.
 */
public abstract class ErrorHolder {

    /**
     * Retrieves the specific error object.
     *
     * @return The error object of type Throwable.
     */
    public abstract Throwable getError();
}
