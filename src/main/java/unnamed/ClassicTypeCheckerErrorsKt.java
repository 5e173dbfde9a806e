package unnamed;

import kotlin.jvm.internal.Reflection;

public final class ClassicTypeCheckerErrorsKt {
    public static final String describeUnhandledType(Object obj) {
        return buildErrorMessage(obj);
    }

    private static final String buildErrorMessage(Object obj) {
        return "ClassicTypeCheckerContext couldn't handle " + Reflection.getOrCreateKotlinClass(obj.getClass()) + ' ' + obj;
    }
}
