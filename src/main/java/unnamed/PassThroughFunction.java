/*
 * Identity Function singleton: apply returns its argument unchanged but throws
 * NullPointerException for null, and compose and andThen are the interface defaults.
 */
package unnamed;

import java.util.Objects;
import java.util.function.Function;

/**
 * 直传封装类
 *
 */
public final class PassThroughFunction implements Function {

    public static final PassThroughFunction INSTANCE = new PassThroughFunction();

    @Override
    public final Object apply(Object param) {
        Objects.requireNonNull(param);
        return param;
    }

    @Override
    public Function compose(Function before) {
        return Function.super.compose(before);
    }

    @Override
    public Function andThen(Function after) {
        return Function.super.andThen(after);
    }
}
