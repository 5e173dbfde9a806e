/*
 * Declares the contract of a function descriptor: suspend flag, return type, value and type
 * parameters, receivers, overridden descriptors and per-key user data. It can be substituted and
 * copied as a FunctionDescriptor.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FunctionDescriptor extends AdComponent, DescriptorNode, Substitutable<FunctionDescriptor> {

    boolean isSuspend();

    @Nullable
    ClassProto getReturnType();

    @NotNull
    List<Expr> getValueParameters();

    /**
     * The key's type parameter fixes the type of value returned. The result may be null.
     */
    @Nullable
    <V> V getUserData(Key2<V> key);

    @Nullable
    Operand getDispatchReceiverParameter();

    @Nullable
    Operand getExtensionReceiverParameter();

    @NotNull
    Collection<? extends FunctionDescriptor> getOverriddenDescriptors();

    @NotNull
    List<TypeParameterDescriptor> getTypeParameters();

    @NotNull
    FunctionDescriptor copy();

    /**
     * Typed key used by getUserData.
     */
    interface Key2<V> {
    }
}
