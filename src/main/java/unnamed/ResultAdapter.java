package unnamed;

/**
 * Adapts the result of an HTTP call to what a service method returns; Platform hands out its Factory.
 */
public interface ResultAdapter {

    abstract class Factory {
    }
}
