package unnamed;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/** A type of the reflection model (what HasType, ResultProvider and FunctionDescriptor hand out). */
public interface ClassProto {
    /** The direct supertypes of this type (TypeChecker walks them). */
    @NotNull
    Collection<ClassProto> getSupertypes();
}
