/*
 * A Function that casts its argument to a DoubleStream, hands it to
 * DoubleStreamHelper.applyStream, and returns that same stream object.
 */
package unnamed;

import java.util.function.Function;
import java.util.stream.DoubleStream;

public final class DoubleStreamApplier implements Function {
    public static final DoubleStreamApplier INSTANCE = new DoubleStreamApplier();

    @Override
    public final Object apply(Object o) {
        DoubleStream doubleStream = (DoubleStream) o;
        DoubleStreamHelper.applyStream(doubleStream);
        return doubleStream;
    }
}
