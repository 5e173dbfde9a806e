/*
 * Describes a property in a reflection descriptor model, adding a requested const flag and at most
 * one user-data key/value pair on top of PropertyDescriptorBase. Instances come from create, from
 * substitutedCopy, or from enhance. enhance rebuilds the property with a new return type and
 * receiver and recreates its getter and setter against the new copy. Every entry point checks its
 * @NotNull arguments and reports a null through throwNullArgument, whose index selects the
 * parameter and method names for the message.
 */
package unnamed;

import java.util.List;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PropertyDescriptorImpl extends PropertyDescriptorBase implements PropertyDescriptor {
    /**
     * Requested const flag. isConst honours it only when the property type also qualifies.
     */
    private final boolean constValue;
    /**
     * Single user-data entry. getUserData answers only for its key, and substitutedCopy carries
     * the entry over.
     */
    @Nullable
    private final Pair<AdConfig3.Key3<?>, ?> constPair;

    /**
     * Entry point for a fresh declaration, with no original, kind DECLARATION and no user data.
     * Its null checks use indices 7 to 12, which throwNullArgument reports as create.
     */
    @NotNull
    public static PropertyDescriptorImpl create(@NotNull DescriptorWithVisitor owner, @NotNull Annotations annotations, @NotNull Modality modality, @NotNull VisibilityType visibility, boolean isVar, @NotNull Name name, @NotNull SourceElement source, boolean isConst) {
        if (owner == null) {
            throwNullArgument(7);
        }

        if (annotations == null) {
            throwNullArgument(8);
        }

        if (modality == null) {
            throwNullArgument(9);
        }

        if (visibility == null) {
            throwNullArgument(10);
        }

        if (name == null) {
            throwNullArgument(11);
        }

        if (source == null) {
            throwNullArgument(12);
        }

        return new PropertyDescriptorImpl(owner, annotations, modality, visibility, isVar, name, source, null, CallableMemberDescriptor.Kind.DECLARATION, isConst, null);
    }

    public PropertyDescriptorImpl(@NotNull DescriptorWithVisitor owner, @NotNull Annotations annotations, @NotNull Modality modality, @NotNull VisibilityType visibility, boolean isVar, @NotNull Name name, @NotNull SourceElement source, @Nullable AdConfig2 original, @NotNull CallableMemberDescriptor.Kind kind, boolean constValue, @Nullable Pair<AdConfig3.Key3<?>, ?> constPair) {
        // The trailing false flags are fixed for this class. The null checks come after super
        // because Java requires the super call first, and they use indices 0 to 6.
        super(owner, original, annotations, modality, visibility, isVar, name, kind, source, false, false, false, false, false, false);
        if (owner == null) {
            throwNullArgument(0);
        }

        if (annotations == null) {
            throwNullArgument(1);
        }

        if (modality == null) {
            throwNullArgument(2);
        }

        if (visibility == null) {
            throwNullArgument(3);
        }

        if (name == null) {
            throwNullArgument(4);
        }

        if (source == null) {
            throwNullArgument(5);
        }

        if (kind == null) {
            throwNullArgument(6);
        }

        this.constValue = constValue;
        this.constPair = constPair;
    }

    @Override
    @NotNull
    public PropertyDescriptor enhance(@Nullable ClassProto receiverType, @NotNull List<ValueParameterData> valueParameters, @NotNull ClassProto returnType, @Nullable Pair<AdConfig3.Key3<?>, ?> userData) {
        if (valueParameters == null) {
            throwNullArgument(19);
        }

        if (returnType == null) {
            throwNullArgument(20);
        }

        // A descriptor whose original is itself is treated as having none, so the copy never
        // points back at this instance. Otherwise the shared original is kept.
        AdConfig2 original = this.getOriginal() == this ? null : this.getOriginal();
        // The copy keeps constValue but takes userData as its user-data pair in place of
        // constPair.
        PropertyDescriptorImpl enhanced = new PropertyDescriptorImpl(this.getContainingDeclaration(), this.getAnnotations(), this.getModality(), this.getVisibility(), this.isVar(), this.getName(), this.getSource(), original, this.getKind(), this.constValue, userData);
        GetterDescriptor newGetter = null;
        GetterDescriptor getter = this.getGetter();
        if (getter != null) {
            // The new getter belongs to the copy and takes this property's kind. It links to the
            // original's getter when there is an original, and its type is then set to returnType.
            newGetter = new GetterDescriptor(enhanced, getter.getAnnotations(), getter.getModality(), getter.getVisibility(), getter.isDefault(), getter.isExternal(), getter.isInline(), this.getKind(), original == null ? null : original.getGetter(), getter.getSource());
            newGetter.initialize(getter.getReturnType());
            newGetter.setType(returnType);
        }

        SetterDescriptor newSetter = null;
        Name2 setter = this.getSetter();
        if (setter != null) {
            // The setter is rebuilt the same way. It reuses the first value parameter of the
            // existing setter, so that setter must have at least one, or get(0) throws
            // IndexOutOfBoundsException.
            newSetter = new SetterDescriptor(enhanced, setter.getAnnotations(), setter.getModality(), setter.getVisibility(), setter.isDefault(), setter.isExternal(), setter.isInline(), this.getKind(), original == null ? null : original.getSetter(), setter.getSource());
            newSetter.initialize(newSetter.getReturnType());
            newSetter.setValueParameter((Expr) setter.getValueParameters().get(0));
        }

        // Accessor fields, the projected-out flag, any compile-time initializer and the overridden
        // descriptors are all carried over from this property.
        enhanced.initializeAccessors(newGetter, newSetter, this.getBackingField(), this.getDelegateField());
        enhanced.setSetterProjectedOut(this.isSetterProjectedOut());
        Provider initializer = this.compileTimeInitializer;
        if (initializer != null) {
            enhanced.setCompileTimeInitializer(initializer);
        }

        enhanced.setOverriddenDescriptors(this.getOverriddenDescriptors());
        Operand extensionReceiver = null;
        // An extension receiver with empty annotations is made only when receiverType is non-null;
        // otherwise the copy has none.
        if (receiverType != null) {
            extensionReceiver = DescriptorFactory.createExtensionReceiver(this, receiverType, Annotations.Companion.getEmpty());
        }

        enhanced.setPropertyType(returnType, this.getTypeParameters(), this.getDispatchReceiverParameter(), extensionReceiver);
        return enhanced;
    }

    @Override
    public boolean isConst() {
        // Const only when it was requested and the type can be a const type, and only if the type
        // is non-nullable or a string type. Example: a requested const of nullable string type is
        // const, but one of a nullable non-string type is not.
        ClassProto type = this.getType();
        return this.constValue && TypeChecker.canBeConstType(type) && (!TypeUtils.isNullable(type) || ConstantUtils.isString(type));
    }

    @Override
    public boolean isSuspend() {
        return false;
    }

    /**
     * Annotations, the var flag, constValue and constPair come from this property, while owner,
     * modality, visibility, original, kind, name and source come from the arguments. Null checks
     * use indices 13 to 18, which are reported as createSubstitutedCopy.
     */
    @Override
    @NotNull
    public PropertyDescriptorBase substitutedCopy(@NotNull DescriptorWithVisitor newOwner, @NotNull Modality newModality, @NotNull VisibilityType newVisibility, @Nullable AdConfig2 original, @NotNull CallableMemberDescriptor.Kind kind, @NotNull Name newName, @NotNull SourceElement source) {
        if (newOwner == null) {
            throwNullArgument(13);
        }

        if (newModality == null) {
            throwNullArgument(14);
        }

        if (newVisibility == null) {
            throwNullArgument(15);
        }

        if (kind == null) {
            throwNullArgument(16);
        }

        if (newName == null) {
            throwNullArgument(17);
        }

        if (source == null) {
            throwNullArgument(18);
        }

        return new PropertyDescriptorImpl(newOwner, this.getAnnotations(), newModality, newVisibility, this.isVar(), newName, source, original, kind, this.constValue, this.constPair);
    }

    @Override
    @Nullable
    public <V> V getUserData(AdConfig3.Key3<V> key) {
        // The stored value is returned only when constPair exists and its key equals the given
        // key, and the cast to V is unchecked. Every other case yields null.
        return this.constPair != null && ((AdConfig3.Key3) this.constPair.getFirst()).equals(key) ? (V) this.constPair.getSecond() : null;
    }

    /**
     * The first switch picks the parameter name, args[1] holds the class path, and the second
     * switch picks the method. Example: index 0 falls to both defaults and gives
     * containingDeclaration and <init>. Index 9 gives modality and create. Either way the message
     * is thrown as IllegalArgumentException.
     */
    private static void throwNullArgument(int index) {
        String format = index != 21 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                : "@NotNull method %s.%s must not return null";
        Object[] args = new Object[index != 21 ? 3 : 2];
        switch (index) {
            case 1:
            case 8:
                args[0] = "annotations";
                break;
            case 2:
            case 9:
                args[0] = "modality";
                break;
            case 3:
            case 10:
                args[0] = "visibility";
                break;
            case 4:
            case 11:
                args[0] = "name";
                break;
            case 5:
            case 12:
            case 18:
                args[0] = "source";
                break;
            case 6:
            case 16:
                args[0] = "kind";
                break;
            case 13:
                args[0] = "newOwner";
                break;
            case 14:
                args[0] = "newModality";
                break;
            case 15:
                args[0] = "newVisibility";
                break;
            case 17:
                args[0] = "newName";
                break;
            case 19:
                args[0] = "enhancedValueParametersData";
                break;
            case 20:
                args[0] = "enhancedReturnType";
                break;
            case 21:
                args[0] = "kotlin/reflect/jvm/internal/impl/load/java/descriptors/JavaPropertyDescriptor";
                break;
            default:
                args[0] = "containingDeclaration";
                break;
        }

        if (index != 21) {
            args[1] = "kotlin/reflect/jvm/internal/impl/load/java/descriptors/JavaPropertyDescriptor";
        } else {
            args[1] = "enhance";
        }

        switch (index) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                args[2] = "create";
                break;
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                args[2] = "createSubstitutedCopy";
                break;
            case 19:
            case 20:
                args[2] = "enhance";
                break;
            case 21:
                break;
            default:
                args[2] = "<init>";
                break;
        }

        String message = String.format(format, args);
        // Index 21 uses the two-argument return-value format and throws IllegalStateException.
        // Every other index throws IllegalArgumentException.
        throw index != 21 ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }
}
