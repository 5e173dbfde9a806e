package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

import org.jetbrains.annotations.NotNull;

public interface MemberDescriptor extends MemberContainer {
   @NotNull
   Visibility getVisibility();

   boolean isAbstract();

   boolean isFinal();

   boolean isStatic();
}
