package unnamed;

/** Refines types for ClassDescriptor.getMemberScope. */
public interface TypeRefiner {
}
