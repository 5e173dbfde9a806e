package unnamed;

import org.jetbrains.annotations.NotNull;

/** A declaration that has a visibility (base of ModalityMember). */
public interface VisibilityOwner {
    @NotNull
    VisibilityType getVisibility();
}
