/*
 * Declares members that carry a Kotlin modality and expect, actual and external flags, on top of
 * AdComponent and VisibilityOwner. It narrows getVisibility to a non-null VisibilityType.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

import org.jetbrains.annotations.NotNull;

public interface ModalityMember
    extends AdComponent, VisibilityOwner {
   boolean isActual();

   boolean isExpect();

   boolean isExternal();

   @NotNull
   Modality getModality();

   @Override
   @NotNull
   VisibilityType getVisibility();
}
