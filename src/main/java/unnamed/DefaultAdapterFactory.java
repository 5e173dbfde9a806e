package unnamed;

/** The ResultAdapter.Factory used when no callback executor is given. */
public final class DefaultAdapterFactory extends ResultAdapter.Factory {

    static final ResultAdapter.Factory INSTANCE = new DefaultAdapterFactory();

    private DefaultAdapterFactory() {
    }
}
