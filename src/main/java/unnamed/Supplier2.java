package unnamed;

import kotlin.jvm.functions.Function0;

/** A no-argument function (Kotlin's Function0 under the app's name). */
public interface Supplier2<R> extends Function0<R> {
}
