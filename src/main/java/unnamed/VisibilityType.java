package unnamed;

/** Visibility of a declaration (ClassDescriptor, ModalityMember). */
public interface VisibilityType {
}
