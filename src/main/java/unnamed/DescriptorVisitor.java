package unnamed;

/** Visitor handed to DescriptorWithVisitor.accept; R is its result, D the data passed along. */
public interface DescriptorVisitor<R, D> {
}
