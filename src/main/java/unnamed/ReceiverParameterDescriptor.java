/*
 * Base descriptor for an implicit receiver parameter, named by a Name built once from "<this>" and
 * shared by all instances. Its type is read from getValue(), and the remaining descriptor queries
 * return fixed empty lists, null or shared constants. substitute rewrites that type through a
 * TypeSubstitutor and yields this instance, null, or a new ExtensionReceiverDescriptor. Each
 * @NotNull breach in the checks here, whether argument or return, is reported through
 * throwNotNullViolation with a numeric code that selects the message and the exception type.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import kotlin.reflect.jvm.internal.impl.types.Variance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ReceiverParameterDescriptor extends NamedDescriptorBase implements Operand {
    private static final Name RECEIVER_NAME = Name.OooO0oo("<this>");

    public ReceiverParameterDescriptor(@NotNull Annotations annotations) {
        super(annotations, RECEIVER_NAME);
        // The check runs after super() has already received the value; null throws
        // IllegalArgumentException under code 0, naming parameter annotations and <init>.
        if (annotations == null) {
            throwNotNullViolation(0);
        }
    }

    @Override
    @Nullable
    public ClassProto getReturnType() {
        // Delegates to getType, so a null value type throws IllegalStateException here rather than
        // returning null despite the @Nullable mark.
        return this.getType();
    }

    @Override
    @NotNull
    public Collection<? extends FunctionDescriptor> getOverriddenDescriptors() {
        Set set = Collections.emptySet();
        if (set == null) {
            throwNotNullViolation(5);
        }

        return set;
    }

    @Override
    @NotNull
    public List<ValueParameter> getValueParameters() {
        List valueParameters = Collections.emptyList();
        if (valueParameters == null) {
            throwNotNullViolation(4);
        }

        return valueParameters;
    }

    @Override
    public <R, D> R accept(DescriptorVisitor<R, D> visitor, D data) {
        // Double dispatch: the visitor's receiver-parameter handler gets this descriptor and the
        // data.
        return visitor.visitReceiverParameter(this, data);
    }

    @Override
    public DescriptorWithVisitor getOriginal() {
        // Resolves through getOriginalDescriptor, which returns this, so the descriptor is its own
        // original.
        return this.getOriginalDescriptor();
    }

    @Override
    @Nullable
    public <V> V getUserData(FunctionDescriptor.OooO00o<V> key) {
        // No user data is kept; every key gives null.
        return null;
    }

    @Override
    @NotNull
    public List<TypeParameterDescriptor> getTypeParameters() {
        List typeParameters = Collections.emptyList();
        if (typeParameters == null) {
            throwNotNullViolation(2);
        }

        return typeParameters;
    }

    @Override
    @NotNull
    public VisibilityType getVisibility() {
        VisibilityType visibility = Visibility.OooO0o_2;
        if (visibility == null) {
            throwNotNullViolation(6);
        }

        return visibility;
    }

    @Override
    public boolean declaresDefaultValue() {
        return false;
    }

    @Override
    @Nullable
    public Operand getDispatchReceiver() {
        return null;
    }

    @Override
    @Nullable
    public Operand getExtensionReceiver() {
        return null;
    }

    @Override
    @NotNull
    public SourceElement getSource() {
        SourceElement source = SourceElement.OooO00o;
        if (source == null) {
            throwNotNullViolation(8);
        }

        return source;
    }

    @Override
    @NotNull
    public ClassProto getType() {
        // The type is taken from the receiver value; a null there throws IllegalStateException
        // under code 3, whose message names getType.
        ClassProto type = this.getValue().getType();
        if (type == null) {
            throwNotNullViolation(3);
        }

        return type;
    }

    @Override
    @NotNull
    public BaseDescriptor getOriginalDescriptor() {
        return this;
    }

    @Override
    @Nullable
    public Operand substitute(@NotNull TypeSubstitutor substitutor) {
        if (substitutor == null) {
            throwNotNullViolation(1);
        }

        // When OooOO0O() is true the receiver is returned unchanged, with no substitution.
        if (substitutor.OooOO0O()) {
            return this;
        } else {
            ClassProto type;
            // Receivers contained in a ClassDescriptor are substituted with OUT_VARIANCE; any
            // other containing declaration uses INVARIANT.
            if (this.getContainingDeclaration() instanceof ClassDescriptor) {
                type = substitutor.OooOOOo(this.getType(), Variance.OUT_VARIANCE);
            } else {
                type = substitutor.OooOOOo(this.getType(), Variance.INVARIANT);
            }

            // A null from the substitutor is passed back as null.
            if (type == null) {
                return null;
            } else {
                // Compared by reference: the very same type object keeps this instance, while any
                // other type builds an ExtensionReceiverDescriptor with the same containing
                // declaration and annotations over a TypeReceiverValue of the new type.
                return (Operand) (type == this.getType() ? this : new ExtensionReceiverDescriptor(this.getContainingDeclaration(), new TypeReceiverValue(type), this.getAnnotations()));
            }
        }
    }

    /**
     * Codes 0 and 1 are null arguments and end in IllegalArgumentException; codes 2 to 8 are null
     * returns and end in IllegalStateException. Each switch below picks one piece of the message
     * for the code, and the method always throws.
     */
    private static void throwNotNullViolation(int i) {
        String fmt;
        switch (i) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                fmt = "@NotNull method %s.%s must not return null";
                break;
            default:
                fmt = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        }

        Object[] args;
        // Return codes fill two slots to match the two %s in their format; argument codes use
        // three.
        switch (i) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                args = new Object[2];
                break;
            default:
                args = new Object[3];
        }

        switch (i) {
            case 1:
                args[0] = "substitutor";
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                args[0] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/AbstractReceiverParameterDescriptor";
                break;
            default:
                args[0] = "annotations";
        }

        switch (i) {
            case 2:
                args[1] = "getTypeParameters";
                break;
            case 3:
                args[1] = "getType";
                break;
            case 4:
                args[1] = "getValueParameters";
                break;
            case 5:
                args[1] = "getOverriddenDescriptors";
                break;
            case 6:
                args[1] = "getVisibility";
                break;
            case 7:
                args[1] = "getOriginal";
                break;
            case 8:
                args[1] = "getSource";
                break;
            default:
                args[1] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/AbstractReceiverParameterDescriptor";
        }

        // Return codes leave slot 2 empty, since their format has no third placeholder.
        switch (i) {
            case 1:
                args[2] = "substitute";
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                break;
            default:
                args[2] = "<init>";
        }

        // Example: code 1 yields "Argument for @NotNull parameter 'substitutor' of <class
        // path>.substitute must not be null", while code 4 yields "@NotNull method <class
        // path>.getValueParameters must not return null".
        String message = String.format(fmt, args);
        switch (i) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                throw new IllegalStateException(message);
            default:
                throw new IllegalArgumentException(message);
        }
    }
}
