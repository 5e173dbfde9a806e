package unnamed;

import kotlin.jvm.functions.Function1;

/** A one-argument function (Kotlin's Function1 under the app's name). */
public interface TypeErrorReporter<P, R> extends Function1<P, R> {
}
