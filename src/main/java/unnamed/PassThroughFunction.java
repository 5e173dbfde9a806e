package unnamed;

/**
 * 直传封装类
 *
 */
public final class PassThroughFunction implements ChainableFunction {

    public static final PassThroughFunction INSTANCE = new PassThroughFunction();

    @Override
    public final Object apply(Object param) {
        FunctionChains.requireNonNull(param);
        return param;
    }

    @Override
    public ChainableFunction compose(ChainableFunction before) {
        return FunctionChains.andThen(this, before);
    }

    @Override
    public ChainableFunction andThen(ChainableFunction after) {
        return FunctionChains.compose(this, after);
    }
}
