/*
 * Read-only description of a class declaration: its outer class, nested classes, qualified name,
 * kind flags, members, type parameters and supertypes.
 */
package unnamed;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClassDescriptor2 extends ClassifierMarker, MemberDescriptor, AnnotatedDeclaration {
    @Nullable
    ClassDescriptor2 getOuterClass();

    @NotNull
    Collection<AdItem> getNestedClasses();

    @Nullable
    FqName getClassFqName();

    boolean isInnerClass();

    boolean isAnnotationType();

    boolean isEnumClass();

    boolean isInterface();

    @NotNull
    Collection<AdSourceConfig> getFunctions();

    @NotNull
    Collection<Name> getTypeParameters();

    @NotNull
    Collection<MethodDescriptor> getMethods();

    @NotNull
    Collection<TypeDescriptor> getLazySupertypes();

    boolean isFromSource();

    @Nullable
    LightClassOriginKind getLightClassOriginKind();

    @NotNull
    Collection<ConstructorDescriptor> getConstructors();

    @NotNull
    Collection<TypeDescriptor> getSupertypes();

    boolean isSealed();
}
