package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.name.Name;

import org.jetbrains.annotations.Nullable;

/** Base of variable descriptors: declared in a container, with annotations, a name, a type and a source. */
public abstract class VariableDescriptorBase {
    protected final DescriptorWithVisitor containingDeclaration;
    protected final Annotations annotations;
    protected final Name name;
    protected final ClassProto type;
    protected final SourceElement source;

    protected VariableDescriptorBase(DescriptorWithVisitor containingDeclaration, Annotations annotations, Name name,
            @Nullable ClassProto type, SourceElement source) {
        this.containingDeclaration = containingDeclaration;
        this.annotations = annotations;
        this.name = name;
        this.type = type;
        this.source = source;
    }

    public abstract boolean isConstant();

    @Nullable
    public abstract Descriptor<?> getCompileTimeInitializer();
}
