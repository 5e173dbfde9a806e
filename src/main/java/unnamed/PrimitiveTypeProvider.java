package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

import org.jetbrains.annotations.Nullable;

public interface PrimitiveTypeProvider extends AdType {

    /**
     * @return the enum value of this primitive type, or {@code null}
     */
    @Nullable
    PrimitiveType getType();
}
