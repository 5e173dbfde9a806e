/*
 * Builds and recognises compiler-side descriptors: default constructors for object classes,
 * property getters and setters, extension receiver parameters, and the synthesized values and
 * valueOf members of enum classes. Each public method checks its @NotNull arguments and hands any
 * null to OooO00o, which maps a numeric code to a message and throws. Short overloads fill in
 * defaults, such as the property's own source, visibility or default flags, and delegate to the
 * longest overload. Recognising an enum member means matching its name and then checking that it
 * is synthesized inside an enum class.
 */
package unnamed;

import java.util.Collections;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.reflect.jvm.internal.impl.types.Variance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 描述符工厂
 */
public class DescriptorFactory {
    /**
     * Constructor descriptor with no value parameters whose visibility comes from DescriptorUtils
     * according to whether it is primary.
     */
    public static class DefaultClassConstructorDescriptor extends ClassConstructorDescriptorImpl {
        public DefaultClassConstructorDescriptor(@NotNull ClassDescriptor containingClass, @NotNull SourceElement source, boolean primary) {
            // The super call has to come first in Java, so the null checks below run only after
            // the arguments were already passed up.
            super(containingClass, null, Annotations.Companion.getEMPTY(), true, CallableMemberDescriptor.Kind.DECLARATION, source);
            if (containingClass == null) {
                OooOOo(0);
            }
            if (source == null) {
                OooOOo(1);
            }
            // Has to run after the super call; gives the constructor an empty parameter list.
            initialize(Collections.emptyList(), DescriptorUtils.getDefaultConstructorVisibility(containingClass, primary));
        }

        /**
         * Always throws IllegalArgumentException: code 1 names parameter "source" and any other
         * code names "containingClass", both reported against the nested class's constructor.
         */
        private static void OooOOo(int code) {
            Object[] arr = new Object[3];
            if (code != 1) {
                arr[0] = "containingClass";
            } else {
                arr[0] = "source";
            }
            arr[1] = "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory$DefaultClassConstructorDescriptor";
            arr[2] = "<init>";
            String format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", arr);
            throw new IllegalArgumentException(format);
        }
    }

    @NotNull
    public static ClassConstructorDescriptorImpl createPrimaryConstructorForObject(@NotNull ClassDescriptor containingClass, @NotNull SourceElement source) {
        if (containingClass == null) {
            OooO00o(20);
        }
        if (source == null) {
            OooO00o(21);
        }
        return new DefaultClassConstructorDescriptor(containingClass, source, false);
    }

    @NotNull
    public static GetterDescriptor createDefaultGetter(@NotNull AdConfig2 propertyDescriptor, @NotNull Annotations annotations) {
        if (propertyDescriptor == null) {
            OooO00o(13);
        }
        if (annotations == null) {
            OooO00o(14);
        }
        return createGetter(propertyDescriptor, annotations, true, false, false);
    }

    @NotNull
    public static SetterDescriptor createDefaultSetter(@NotNull AdConfig2 propertyDescriptor, @NotNull Annotations annotations, @NotNull Annotations parameterAnnotations) {
        if (propertyDescriptor == null) {
            OooO00o(0);
        }
        if (annotations == null) {
            OooO00o(1);
        }
        if (parameterAnnotations == null) {
            OooO00o(2);
        }
        return createSetter(propertyDescriptor, annotations, parameterAnnotations, true, false, false, propertyDescriptor.getSource());
    }

    @NotNull
    public static SyntheticMethodDescriptor createEnumValueOfMethod(@NotNull ClassDescriptor enumClass) {
        if (enumClass == null) {
            OooO00o(24);
        }
        Annotations emptyAnnotations = Annotations.Companion.getEMPTY();
        SyntheticFunctionDescriptor valueOfFunction = SyntheticFunctionDescriptor.create(enumClass, emptyAnnotations, StandardNames.ENUM_VALUE_OF, CallableMemberDescriptor.Kind.SYNTHESIZED, enumClass.getSource());
        ValueParameterDescriptorImpl valueParameterDescriptorImpl =
                new ValueParameterDescriptorImpl(valueOfFunction, null, 0, emptyAnnotations, Name.identifier("value"), DescriptorUtilsKt.getBuiltIns(enumClass).getStringType(), false, false, false, null, enumClass.getSource());
        SyntheticFunctionDescriptor initializedFunction = valueOfFunction.initialize(null, null, Collections.emptyList(), Collections.singletonList(valueParameterDescriptorImpl), enumClass.getDefaultType(),
                Modality.FINAL, DescriptorVisibilities.PUBLIC);
        // A null result is reported as code 25, which OooO00o turns into an IllegalStateException
        // about a null return, not a bad argument.
        if (initializedFunction == null) {
            OooO00o(25);
        }
        return initializedFunction;
    }

    @Nullable
    public static Operand createExtensionReceiverParameterForCallable(@NotNull CallableDescriptor owner, @Nullable ClassProto receiverType, @NotNull Annotations annotations) {
        if (owner == null) {
            OooO00o(29);
        }
        if (annotations == null) {
            OooO00o(30);
        }
        return receiverType != null ? new ExtensionReceiverDescriptor(owner, new LazyClassData(owner, receiverType, null), annotations) : null;
    }

    @NotNull
    public static SyntheticMethodDescriptor createEnumValuesMethod(@NotNull ClassDescriptor enumClass) {
        if (enumClass == null) {
            OooO00o(22);
        }
        SyntheticFunctionDescriptor valuesFunction = SyntheticFunctionDescriptor.create(enumClass, Annotations.Companion.getEMPTY(), StandardNames.ENUM_VALUES, CallableMemberDescriptor.Kind.SYNTHESIZED,
                enumClass.getSource());
        SyntheticFunctionDescriptor initializedFunction = valuesFunction.initialize(null, null, Collections.emptyList(), Collections.emptyList(),
                DescriptorUtilsKt.getBuiltIns(enumClass).getArrayType(Variance.INVARIANT, enumClass.getDefaultType()), Modality.FINAL, DescriptorVisibilities.PUBLIC);
        if (initializedFunction == null) {
            OooO00o(23);
        }
        return initializedFunction;
    }

    @NotNull
    public static GetterDescriptor createGetter(@NotNull AdConfig2 propertyDescriptor, @NotNull Annotations annotations, boolean isDefault, boolean isExternal, boolean isInline) {
        if (propertyDescriptor == null) {
            OooO00o(15);
        }
        if (annotations == null) {
            OooO00o(16);
        }
        return createGetter(propertyDescriptor, annotations, isDefault, isExternal, isInline, propertyDescriptor.getSource());
    }

    @NotNull
    public static GetterDescriptor createGetter(@NotNull AdConfig2 propertyDescriptor, @NotNull Annotations annotations, boolean isDefault, boolean isExternal, boolean isInline, @NotNull SourceElement sourceElement) {
        if (propertyDescriptor == null) {
            OooO00o(17);
        }
        if (annotations == null) {
            OooO00o(18);
        }
        if (sourceElement == null) {
            OooO00o(19);
        }
        return new GetterDescriptor(propertyDescriptor, annotations, propertyDescriptor.getModality(), propertyDescriptor.getVisibility(), isDefault, isExternal, isInline, CallableMemberDescriptor.Kind.DECLARATION, null, sourceElement);
    }

    @NotNull
    public static SetterDescriptor createSetter(@NotNull AdConfig2 propertyDescriptor, @NotNull Annotations annotations, @NotNull Annotations parameterAnnotations, boolean isDefault, boolean isExternal, boolean isInline, @NotNull VisibilityType visibility, @NotNull SourceElement sourceElement) {
        if (propertyDescriptor == null) {
            OooO00o(7);
        }
        if (annotations == null) {
            OooO00o(8);
        }
        if (parameterAnnotations == null) {
            OooO00o(9);
        }
        if (visibility == null) {
            OooO00o(10);
        }
        if (sourceElement == null) {
            OooO00o(11);
        }
        SetterDescriptor setter = new SetterDescriptor(propertyDescriptor, annotations, propertyDescriptor.getModality(), visibility, isDefault, isExternal, isInline, CallableMemberDescriptor.Kind.DECLARATION, null, sourceElement);
        // The setter has to exist first because its parameter is created with the setter as owner;
        // the parameter takes the property's type.
        setter.initialize(SetterDescriptor.createSetterParameter(setter, propertyDescriptor.getType(), parameterAnnotations));
        return setter;
    }

    @NotNull
    public static SetterDescriptor createSetter(@NotNull AdConfig2 propertyDescriptor, @NotNull Annotations annotations, @NotNull Annotations parameterAnnotations, boolean isDefault, boolean isExternal, boolean isInline, @NotNull SourceElement sourceElement) {
        if (propertyDescriptor == null) {
            OooO00o(3);
        }
        if (annotations == null) {
            OooO00o(4);
        }
        if (parameterAnnotations == null) {
            OooO00o(5);
        }
        if (sourceElement == null) {
            OooO00o(6);
        }
        return createSetter(propertyDescriptor, annotations, parameterAnnotations, isDefault, isExternal, isInline, propertyDescriptor.getVisibility(), sourceElement);
    }

    /**
     * True only for SYNTHESIZED members whose container is an enum class, so a declared function
     * with the same name is not matched.
     */
    private static boolean isEnumSpecialMethod(@NotNull Block descriptor) {
        if (descriptor == null) {
            OooO00o(28);
        }
        return descriptor.getKind() == CallableMemberDescriptor.Kind.SYNTHESIZED && DescriptorUtils.isEnumClass(descriptor.getContainingDeclaration());
    }

    /**
     * Compares the name first and then requires a synthesized member of an enum class.
     */
    public static boolean isEnumValuesMethod(@NotNull Block descriptor) {
        if (descriptor == null) {
            OooO00o(26);
        }
        return descriptor.getName().equals(StandardNames.ENUM_VALUES) && isEnumSpecialMethod(descriptor);
    }

    public static boolean isEnumValueOfMethod(@NotNull Block descriptor) {
        if (descriptor == null) {
            OooO00o(27);
        }
        return descriptor.getName().equals(StandardNames.ENUM_VALUE_OF) && isEnumSpecialMethod(descriptor);
    }

    private static void OooO00o(int code) {
        String format;
        // Return-null messages use only a class and method, so those codes get a two-slot array.
        Object[] objArr = new Object[(code == 12 || code == 23 || code == 25) ? 2 : 3];
        switch (code) {
            case 1:
            case 4:
            case 8:
            case 14:
            case 16:
            case 18:
            case 30:
                objArr[0] = "annotations";
                break;
            case 2:
            case 5:
            case 9:
                objArr[0] = "parameterAnnotations";
                break;
            case 6:
            case 11:
            case 19:
                objArr[0] = "sourceElement";
                break;
            case 10:
                objArr[0] = "visibility";
                break;
            case 12:
            case 23:
            case 25:
                objArr[0] = "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory";
                break;
            case 20:
                objArr[0] = "containingClass";
                break;
            case 21:
                objArr[0] = "source";
                break;
            case 22:
            case 24:
                objArr[0] = "enumClass";
                break;
            case 26:
            case 27:
            case 28:
                objArr[0] = "descriptor";
                break;
            case 29:
                objArr[0] = "owner";
                break;
            default:
                objArr[0] = "propertyDescriptor";
                break;
        }
        // For the return-null codes slot 1 holds the method name; for all others it holds the
        // class path.
        if (code == 12) {
            objArr[1] = "createSetter";
        } else if (code == 23) {
            objArr[1] = "createEnumValuesMethod";
        } else if (code != 25) {
            objArr[1] = "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory";
        } else {
            objArr[1] = "createEnumValueOfMethod";
        }
        switch (code) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                objArr[2] = "createSetter";
                break;
            case 12:
            case 23:
            case 25:
                break;
            case 13:
            case 14:
                objArr[2] = "createDefaultGetter";
                break;
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                objArr[2] = "createGetter";
                break;
            case 20:
            case 21:
                objArr[2] = "createPrimaryConstructorForObject";
                break;
            case 22:
                objArr[2] = "createEnumValuesMethod";
                break;
            case 24:
                objArr[2] = "createEnumValueOfMethod";
                break;
            case 26:
                objArr[2] = "isEnumValuesMethod";
                break;
            case 27:
                objArr[2] = "isEnumValueOfMethod";
                break;
            case 28:
                objArr[2] = "isEnumSpecialMethod";
                break;
            case 29:
            case 30:
                objArr[2] = "createExtensionReceiverParameterForCallable";
                break;
            default:
                objArr[2] = "createDefaultSetter";
                break;
        }
        // Example: code 23 gives "@NotNull method
        // kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory.createEnumValuesMethod must
        // not return null".
        format = String.format((code == 12 || code == 23 || code == 25) ? "@NotNull method %s.%s must not return null" : "Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr);
        throw (code == 12 || code == 23 || code == 25) ? new IllegalStateException(format) : new IllegalArgumentException(format);
    }
}
