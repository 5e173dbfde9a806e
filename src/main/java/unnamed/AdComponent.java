package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

import org.jetbrains.annotations.NotNull;

/** A declaration of the reflection model: where it is declared, its source, modality, visibility and type parameters. */
public interface AdComponent {
    @NotNull
    DescriptorWithVisitor getContainingDeclaration();

    @NotNull
    AdStrategy getSource();

    @NotNull
    Modality getModality();

    @NotNull
    VisibilityType getVisibility();

    @NotNull
    List<TypeParameterDescriptor> getDeclaredTypeParameters();
}
