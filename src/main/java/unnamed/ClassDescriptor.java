/*
 * Describes a Kotlin class for reflection. It covers kind, modality, visibility, source,
 * annotations and containing declaration. It also covers type parameters, constructors, companion
 * object, superclass and sealed subclasses, plus the member scopes used to look members up.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClassDescriptor extends RewardAdContract, AdBase {

    @NotNull
    ClassDescriptor getOriginal();

    @Override
    @NotNull
    DescriptorWithVisitor getContainingDeclaration();

    @NotNull
    ClassKind getKind();

    @Override
    @NotNull
    List<TypeParameterDescriptor> getDeclaredTypeParameters();

    @Override
    @NotNull
    AdStrategy getSource();

    @Override
    @NotNull
    Modality getModality();

    @Nullable
    SubstitutableType getCompanionObjectDescriptor();

    @NotNull
    MemberScope getStaticScope();

    /**
     * Boolean queries for class modifiers: inline, fun, value, data and, further down, expect.
     */
    boolean isInline();

    boolean isFun();

    boolean isValue();

    boolean isData();

    @NotNull
    MemberScope getUnsubstitutedMemberScope();

    boolean isExpect();

    @Nullable
    ClassDescriptor getSuperClass();

    @NotNull
    MemberScope getUnsubstitutedInnerClassesScope();

    @NotNull
    Collection<ClassDescriptor> getSealedSubclasses();

    /**
     * Unlike getUnsubstitutedMemberScope, this scope is requested with a TypeRefiner argument.
     */
    @NotNull
    MemberScope getMemberScope(@NotNull TypeRefiner kotlinTypeRefiner);

    @NotNull
    Collection<SubstitutableType> getConstructors();

    @Override
    @NotNull
    VisibilityType getVisibility();

    @NotNull
    Operand getAnnotations();

}
