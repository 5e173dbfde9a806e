/*
 * Describes a variable that records whether it is constant and holds a provider for its
 * compile-time initializer, which is evaluated only when asked for. The constructor and the setter
 * reject null arguments through throwNullArgument. That method maps a parameter index to the
 * parameter and method names and throws an IllegalArgumentException built from them.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.name.Name;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class InitializedVariableDescriptor extends VariableDescriptorBase {
    private final boolean constant;

    public InitializedVariableDescriptor(
            @NotNull DescriptorWithVisitor containingDeclaration, @NotNull Annotations annotations, @NotNull Name name,
            @Nullable ClassProto proto, boolean constant, @NotNull SourceElement sourceElement) {
        super(containingDeclaration, annotations, name, proto, sourceElement);
        // These checks run after the superclass constructor, so the superclass already receives
        // the arguments before any of them is checked.
        if (containingDeclaration == null) throwNullArgument(0);
        if (annotations == null) throwNullArgument(1);
        if (name == null) throwNullArgument(2);
        if (sourceElement == null) throwNullArgument(3);
        this.constant = constant;
    }

    @Override
    public boolean isConstant() {
        return this.constant;
    }

    /**
     * Public, so it can also be assigned directly without the setter's null check; while unset,
     * the getter returns null.
     */
    public Provider<Descriptor<?>> compileTimeInitializer;

    @Nullable
    @Override
    public Descriptor<?> getCompileTimeInitializer() {
        // The provider is invoked on every call; nothing here caches its result.
        return compileTimeInitializer != null ? compileTimeInitializer.invoke() : null;
    }

    public void setCompileTimeInitializer(@NotNull Provider<Descriptor<?>> compileTimeInitializer) {
        if (compileTimeInitializer == null)
            throwNullArgument(4);
        this.compileTimeInitializer = compileTimeInitializer;
    }

    private static void throwNullArgument(int parameterIndex) {
        Object[] arguments = new Object[3];
        switch (parameterIndex) {
            case 0:
                arguments[0] = "containingDeclaration";
                break;
            case 1:
                arguments[0] = "annotations";
                break;
            case 2:
                arguments[0] = "name";
                break;
            case 3:
                arguments[0] = "source";
                break;
            case 4:
                arguments[0] = "compileTimeInitializer";
                break;
        }
        arguments[1] = "kotlin/reflect/jvm/internal/impl/descriptors/impl/VariableDescriptorWithInitializerImpl";
        switch (parameterIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
                arguments[2] = "<init>";
                break;
            case 4:
                arguments[2] = "setCompileTimeInitializer";
                break;
        }
        throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", arguments));
    }
}
