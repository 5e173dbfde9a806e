package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil;

import org.jetbrains.annotations.NotNull;

/** The default type checker: a type equals only itself and is a subtype of itself and of its supertypes, transitively. */
public final class TypeChecker implements TypeCheckerProvider {
    private final TypeCheckingContext context;

    public TypeChecker(@NotNull TypeCheckingContext context) {
        this.context = context;
    }

    @NotNull
    @Override
    public TypeCheckingContext getTypeCheckingContext() {
        return context;
    }

    @NotNull
    @Override
    public OverridingUtil getOverridingUtil() {
        return OverridingUtil.DEFAULT;
    }

    @Override
    public boolean isEqualType(@NotNull ClassProto type1, @NotNull ClassProto type2) {
        return type1.equals(type2);
    }

    @Override
    public boolean isSubtypeOf(@NotNull ClassProto type1, @NotNull ClassProto type2) {
        if (isEqualType(type1, type2)) {
            return true;
        }
        for (ClassProto supertype : type1.getSupertypes()) {
            if (isSubtypeOf(supertype, type2)) {
                return true;
            }
        }
        return false;
    }
}
